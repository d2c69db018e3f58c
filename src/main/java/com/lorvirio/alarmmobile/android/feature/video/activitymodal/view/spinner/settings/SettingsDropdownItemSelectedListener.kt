package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.settings

/**
 * Hears a row of the settings dropdown being tapped, by the row's position (the order of
 * [VideoPlayerSettings]).
 */
interface SettingsDropdownItemSelectedListener {
    fun onSettingsItemSelected(position: Int)
}
