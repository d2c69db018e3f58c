/*
 * Supplies a new ShortcutsFragment as the fragment to push for the launcher shortcuts native view.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews

import com.lorvirio.alarmmobile.android.feature.launchershortcuts.fragment.ShortcutsFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class Shortcuts : BaseNativeView() {
    override fun getFragmentToPush(): AlarmFragment = ShortcutsFragment()
}
