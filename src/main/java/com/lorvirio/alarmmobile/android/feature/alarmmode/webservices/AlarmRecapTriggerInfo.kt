/*
 * Holds the alarm-recap trigger reply on top of BaseResponse's fields: seconds until the recap
 * shows (default -1.0) and the alarm's UTC time, read from named JSON keys.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.google.type.DateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlarmRecapTriggerInfo(
    @Json(name = "TimeIntervalUntilTrigger")
    val secondsUntilShow: Double = -1.0,
    @Json(name = "AlarmDateTimeUtc")
    val alarmTimeUtc: String = DateTime.getDefaultInstance().toString()
) : BaseResponse()
