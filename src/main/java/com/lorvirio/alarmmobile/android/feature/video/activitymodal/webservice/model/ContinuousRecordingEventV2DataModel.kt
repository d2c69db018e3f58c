package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.EventType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One continuous recording interval as the server sends it. EventType 0 is recorded video; any
 * other value is a stretch without video.
 */
@JsonClass(generateAdapter = true)
data class ContinuousRecordingEventV2DataModel(
    @Json(name = "StartTimeUtc") val startTimeUtc: String,
    @Json(name = "StopTimeUtc") val stopTimeUtc: String,
    @Json(name = "EventInSeconds") val eventInSeconds: Int,
    @Json(name = "EventType") val eventType: Int
) {
    fun toContinuousRecordingEvent(): ContinuousRecordingEventV2 =
        ContinuousRecordingEventV2(
            startTimeUtc = startTimeUtc,
            stopTimeUtc = stopTimeUtc,
            eventInSeconds = eventInSeconds,
            eventType = if (eventType == 0) EventType.RECORDING else EventType.VIDEO_UNAVAILABLE
        )
}
