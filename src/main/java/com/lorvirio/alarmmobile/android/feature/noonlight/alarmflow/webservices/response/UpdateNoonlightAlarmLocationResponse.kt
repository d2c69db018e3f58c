/*
 * UpdateNoonlightAlarmLocationResponse wraps one NoonlightAlarmResponse inside the
 * NoonlightResponse base, defaulting to an all-default alarm when the field is omitted.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.response.NoonlightResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateNoonlightAlarmLocationResponse(val noonlightAlarm: NoonlightAlarmResponse = NoonlightAlarmResponse())
    : NoonlightResponse()
