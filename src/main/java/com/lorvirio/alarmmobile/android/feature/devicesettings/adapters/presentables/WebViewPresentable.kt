package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting

/**
 * A row that opens a web form; the form's id is the setting's current value.
 */
class WebViewPresentable(
    setting: BaseSetting,
    isMultiItem: Boolean
) : BaseSettingPresentable<BaseSetting>(setting, isMultiItem, true, false) {

    val formId: Int
        get() = currentValue.toIntOrNull() ?: -1

    override fun canShowValueAsText(): Boolean = false

    override fun shouldDisplayAsClickableRow(): Boolean = true

    override fun getViewType() = 4
}
