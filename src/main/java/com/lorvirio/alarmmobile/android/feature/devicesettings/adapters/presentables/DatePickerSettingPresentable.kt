package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.datepicker.DatePickerSetting

/** A date, kept as an ISO date string; an expired date shows its warning. */
class DatePickerSettingPresentable(
    setting: DatePickerSetting,
    isMultiItem: Boolean,
    isEditable: Boolean,
    shouldShowRequiredFieldsWarning: Boolean
) : BaseSettingPresentable<DatePickerSetting>(setting, isMultiItem, isEditable, shouldShowRequiredFieldsWarning) {

    override fun shouldShowExpiredWarning(): Boolean = setting.isExpired || super.shouldShowExpiredWarning()

    override fun getViewType() = 8
}
