package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The reply to GetAlarmRecapTriggerDataRequest: what set off the alarm being recapped.
 */
@JsonClass(generateAdapter = true)
data class GetAlarmRecapTriggerDataResponse(
  @Json(name = "AlarmRecapTriggerInfo")
  val alarmRecapTriggerInfo: AlarmRecapTriggerInfo
) : BaseResponse()
