/*
 * Holds the alarm returned after a Noonlight alarm is cancelled, alongside the base
 * NoonlightResponse fields, with a Moshi-generated JSON adapter.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.response.NoonlightResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CancelNoonlightAlarmResponse(val noonlightAlarm: NoonlightAlarmResponse = NoonlightAlarmResponse()) : NoonlightResponse()
