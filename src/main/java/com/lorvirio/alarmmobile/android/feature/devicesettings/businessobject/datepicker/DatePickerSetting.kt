/*
 * Adds an isExpired flag, false by default, to the properties of BaseSetting, and lets Moshi build
 * a JSON adapter for the class.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.datepicker

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatePickerSetting(
    var isExpired: Boolean = false
) : BaseSetting() {
    companion object
}
