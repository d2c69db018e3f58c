package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.ActivityFlags
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What the alarm assessment card shows during an alarm: the events since the alarm started, the
 * code for verbal verification, and whether the alarm was verified or dispatched.
 */
@JsonClass(generateAdapter = true)
data class AlarmAssessmentInfo(
    @Json(name = "AlarmAssessmentEventHistoryItems") var eventHistoryItems: List<EventHistoryItem> = emptyList(),
    @Json(name = "AlarmAssessmentVerbalVerificationCode") var verbalVerificationCode: String = "",
    @Json(name = "ActivityFlags") var activityFlags: ActivityFlags = ActivityFlags()
)
