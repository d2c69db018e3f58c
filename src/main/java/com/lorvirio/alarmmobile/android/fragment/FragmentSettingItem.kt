package com.lorvirio.alarmmobile.android.fragment

import androidx.annotation.StringRes

/**
 * A settings row that opens [fragment] above the app settings screen.
 */
class FragmentSettingItem(
    private val settingsFragment: AppSettingsFragment,
    @StringRes titleResource: Int,
    private val fragment: AlarmFragment
) : SettingItem(titleResource) {

    override fun onClick() {
        settingsFragment.startNewFragment(fragment, true)
    }
}
