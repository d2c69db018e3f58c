package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.AssociateDeviceEventInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One event of the system's history: what happened (its type and description), when (a GMT XML
 * date string), on which device, and the video or thumbnail that goes with it.
 */
@JsonClass(generateAdapter = true)
data class EventHistoryItem(
    @Json(name = "EventDate") val eventDate: String? = null,
    @Json(name = "EventTypeId") val eventTypeId: Int = 0,
    @Json(name = "EventSource") val eventSource: String? = null,
    @Json(name = "EventDescription") val eventDescription: String? = null,
    @Json(name = "DeviceId") val deviceId: Int = 0,
    @Json(name = "DeviceType") val deviceType: Int = 0,
    @Json(name = "DeviceDescription") val deviceDescription: String? = null,
    @Json(name = "DeviceRoleValues") val deviceRoleValues: List<Int>? = null,
    @Json(name = "EventComment") val eventComment: String? = null,
    @Json(name = "VideoStreamType") val videoStreamTypeValue: Int = 0,
    @Json(name = "VideoStreamLink") val videoStreamLink: String? = null,
    @Json(name = "EventId") val eventId: Long = 0,
    @Json(name = "CancellableCommandStatus") val commandStatusValue: Int = 0,
    @Json(name = "ThumbnailUrl") val thumbnailUrl: String? = null,
    @Json(name = "ThumbnailTimestamp") val thumbnailTimestamp: String? = null,
    @Json(name = "OvClassification") val classificationTypeValue: Int = 0,
    @Json(name = "CustomIcon") val customIconValue: Int = 0,
    @Json(name = "AssociateDeviceEventInfo") val associateDeviceEventInfo: AssociateDeviceEventInfo = AssociateDeviceEventInfo()
)
