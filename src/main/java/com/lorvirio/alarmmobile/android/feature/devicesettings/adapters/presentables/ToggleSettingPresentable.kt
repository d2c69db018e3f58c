package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting

/** An on/off setting; its value is "1" when on and "0" when off. */
class ToggleSettingPresentable(
    setting: BaseSetting,
    isMultiItem: Boolean,
    isEditable: Boolean
) : BaseSettingPresentable<BaseSetting>(setting, isMultiItem, isEditable, false) {

    val isChecked: Boolean
        get() = currentValue == "1"

    override fun getViewType() = 7
}
