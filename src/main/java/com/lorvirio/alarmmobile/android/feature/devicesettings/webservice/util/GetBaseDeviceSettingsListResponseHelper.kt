package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.util

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.settinggroup.SettingGroup
import com.lorvirio.alarmmobile.android.util.ObjectUtils

/**
 * The lookups GetBaseDeviceSettingsListResponse builds its copies with.
 */
object GetBaseDeviceSettingsListResponseHelper {

    /**
     * Every setting of every kind in one map, keyed by unique id (groups are left out).
     */
    @JvmStatic
    fun mergeHashMaps(maps: BaseDeviceSettingsMaps): HashMap<String, BaseSetting> {
        val merged = HashMap<String, BaseSetting>()
        merged.putAll(maps.dropdownSettingsMap)
        merged.putAll(maps.sliderSettingsMap)
        merged.putAll(maps.webViewSettingsMap)
        merged.putAll(maps.informativeTextSettingsMap)
        merged.putAll(maps.textSettingsMap)
        merged.putAll(maps.toggleSettingsMap)
        merged.putAll(maps.photoSettingsMap)
        merged.putAll(maps.datePickerSettingsMap)
        merged.putAll(maps.bottomButtonSettingsMap)
        return merged
    }

    /**
     * Deep copies of the settings of the given map that the group with the given id holds, in the
     * group's order; an unknown group gives an empty list.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseSetting> getDeepCopyForId(
        groupsMap: HashMap<String, SettingGroup>,
        settingsMap: HashMap<String, T>,
        groupId: String
    ): ArrayList<T> {
        val group = groupsMap[groupId] ?: return ArrayList()
        return group.uniqueChildSettingIdsList.mapNotNullTo(ArrayList()) { settingId ->
            settingsMap[settingId]?.let { ObjectUtils.deepClone(it) as T }
        }
    }

    /**
     * Fills the template settings with the values of the settings of the same setting id.
     */
    @JvmStatic
    fun <T : BaseSetting> populateTemplate(template: List<T>, values: List<BaseSetting>) {
        for (setting in template) {
            values.firstOrNull { it.settingId == setting.settingId }?.let { value ->
                setting.currentValue = value.currentValue
                setting.updatedDateUtc = value.updatedDateUtc
            }
        }
    }
}
