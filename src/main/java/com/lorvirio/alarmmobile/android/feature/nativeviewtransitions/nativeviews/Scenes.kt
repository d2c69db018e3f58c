/*
 * Supplies the scenes screen, an ActionSetsFragment from its newInstance factory, as this native
 * view's fragment.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews

import com.lorvirio.alarmmobile.android.fragment.ActionSetsFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class Scenes : BaseNativeView() {
    override fun getFragmentToPush(): AlarmFragment = ActionSetsFragment.newInstance()
}
