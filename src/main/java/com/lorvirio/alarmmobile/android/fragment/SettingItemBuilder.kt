package com.lorvirio.alarmmobile.android.fragment

/**
 * Builds the rows of the app settings screen, in the order they show.
 */
interface SettingItemBuilder {
    fun buildSettingItems(settingsFragment: AppSettingsFragment): ArrayList<SettingItem>
}
