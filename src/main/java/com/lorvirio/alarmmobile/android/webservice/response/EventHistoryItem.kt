package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.AssociateDeviceEventInfo
import com.lorvirio.alarmmobile.android.feature.commandtimeout.businessobject.CancelableCommandStatusEnum
import com.lorvirio.alarmmobile.android.feature.video.businessobject.ContinuousVideoDeviceEnum
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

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
) {
    /**
     * The event's GMT date; a missing or unreadable one gives the current time.
     */
    val eventDateParsed: Date
        get() = runCatching { BaseDateUtils.parseGmtXmlDate(eventDate) }.getOrElse { Date() }

    /**
     * Starts from the server's status; the timeline sets it once a cancel request is answered.
     */
    @Transient
    var commandStatus: CancelableCommandStatusEnum = CancelableCommandStatusEnum.fromInt(commandStatusValue)

    val videoStreamType: ContinuousVideoDeviceEnum
        get() = ContinuousVideoDeviceEnum.fromInt(videoStreamTypeValue)

    /**
     * Video clip events (types 71 and 76) are saved clips.
     */
    val isSavedClip: Boolean
        get() = eventTypeId == 71 || eventTypeId == 76

    /**
     * The saved clip or image upload the event stands for, which the server names by the event's id.
     */
    val correlatedId: Long
        get() = eventId

    /**
     * The event list carries no deletion state, so a listed clip or upload counts as present.
     */
    val isDeleted: Boolean
        get() = false

    /**
     * The event list carries no frame list for an image upload, so the first frame (0) is shown.
     */
    val uploadedFrames: IntArray
        get() = IntArray(0)

    fun hasLinkedVideo(): Boolean = videoStreamType != ContinuousVideoDeviceEnum.NONE
}
