package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting.KeyboardTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting.TextSetting

/** A typed value, entered with the setting's keyboard type and at most its maximum length (0: no limit). */
class TextSettingPresentable(
    setting: TextSetting,
    isMultiItem: Boolean,
    isEditable: Boolean,
    shouldShowRequiredFieldsWarning: Boolean
) : BaseSettingPresentable<TextSetting>(setting, isMultiItem, isEditable, shouldShowRequiredFieldsWarning) {

    val keyboardTypeEnum: KeyboardTypeEnum
        get() = setting.keyboardTypeEnum

    val maxLength: Int
        get() = setting.maxLength

    override fun getViewType() = 6
}
