/*
 * Supplies a new AppearanceSettingsFragment as the fragment to push for the appearance settings
 * native view.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews

import com.lorvirio.alarmmobile.android.feature.appearancesettings.view.AppearanceSettingsFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class AppearanceSettings : BaseNativeView() {
    override fun getFragmentToPush(): AlarmFragment = AppearanceSettingsFragment()
}
