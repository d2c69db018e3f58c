/*
 * Supplies a new NestSettingsFragment as the fragment to push for the Nest video settings native
 * view.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews

import com.lorvirio.alarmmobile.android.feature.video.settings.nest.view.NestSettingsFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class NestVideoSettings : BaseNativeView() {
    public override fun getFragmentToPush(): AlarmFragment = NestSettingsFragment()
}
