package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting

/** A read-only text: the setting's title with its value below. */
class InformativeTextSettingPresentable(
    setting: BaseSetting,
    isMultiItem: Boolean
) : BaseSettingPresentable<BaseSetting>(setting, isMultiItem, false, false) {

    override fun getViewType() = 5
}
