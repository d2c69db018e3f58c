package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSettingItemRow

/**
 * A choice among the setting's rows; the value is the key of the chosen row (keys joined by
 * commas for a multiple choice).
 */
class DropdownSettingPresentable(
    setting: DropdownSetting,
    isMultiItem: Boolean,
    isEditable: Boolean,
    shouldShowRequiredFieldsWarning: Boolean
) : BaseSettingPresentable<DropdownSetting>(setting, isMultiItem, isEditable, shouldShowRequiredFieldsWarning) {

    val dropdownSettingItems: List<DropdownSettingItemRow>
        get() = setting.dropdownSettingItems

    val isMultiSelect: Boolean
        get() = setting.isMultiSelect

    override fun getViewType() = 2
}
