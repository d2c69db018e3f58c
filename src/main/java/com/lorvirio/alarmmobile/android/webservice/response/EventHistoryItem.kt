package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.activityhistory.parseEventComment
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.AssociateDeviceEventInfo
import com.lorvirio.alarmmobile.android.feature.commandtimeout.businessobject.CancelableCommandStatusEnum
import com.lorvirio.alarmmobile.android.feature.sensor.DeviceRoleEnum
import com.lorvirio.alarmmobile.android.feature.video.businessobject.ClassificationCategoryTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.businessobject.ContinuousVideoDeviceEnum
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum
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
) : Comparable<EventHistoryItem> {
    /**
     * Events order by when they happened.
     */
    override fun compareTo(other: EventHistoryItem): Int = eventDateParsed.compareTo(other.eventDateParsed)

    /**
     * The event's GMT date; a missing or unreadable one gives the current time.
     */
    val eventDateParsed: Date
        get() = runCatching { BaseDateUtils.parseGmtXmlDate(eventDate) }.getOrElse { Date() }

    /**
     * The moment the event's clip shows (its thumbnail's GMT timestamp); the event date when there
     * is none.
     */
    val eventTimestampParsed: Date
        get() = thumbnailTimestamp?.let { runCatching { BaseDateUtils.parseGmtXmlDate(it) }.getOrNull() } ?: eventDateParsed

    /**
     * Starts from the server's status; the timeline sets it once a cancel request is answered.
     */
    @Transient
    var commandStatus: CancelableCommandStatusEnum = CancelableCommandStatusEnum.fromInt(commandStatusValue)

    /**
     * The event comment's "key=value&..." pairs.
     */
    val parsedComment: Map<String, String>?
        get() = eventComment.parseEventComment()

    val videoStreamType: ContinuousVideoDeviceEnum
        get() = ContinuousVideoDeviceEnum.fromInt(videoStreamTypeValue)

    /**
     * Video clip events (types 71 and 76) are saved clips.
     */
    val isSavedClip: Boolean
        get() = eventTypeId == 71 || eventTypeId == 76

    /**
     * The saved clip or image upload the event stands for. The XML event element names it ("cid");
     * the JSON event list does not, and there the server names it by the event's id.
     */
    @Transient
    var correlatedId: Long = eventId

    /**
     * Whether the event's clip or upload was deleted (XML "del"); the JSON event list carries no
     * deletion state, so there a listed clip or upload counts as present.
     */
    @Transient
    var isDeleted: Boolean = false

    /**
     * The frames of an image upload (XML "uf", a ";" list); empty when the reply names none.
     */
    @Transient
    var uploadedFrames: IntArray = IntArray(0)

    /**
     * The event's subtype code (see EventSubTypeEnum), named by the XML event element ("est"); the
     * JSON event list carries none, which reads as no subtype (0).
     */
    @Transient
    var eventSubtype: Int = 0

    /**
     * The SVR that recorded the event (XML "sid"), 0 when none is named.
     */
    @Transient
    var svrId: Int = 0

    /**
     * The SVR camera that recorded the event (XML "cam"), 0 when none is named.
     */
    @Transient
    var cameraId: Int = 0

    /**
     * Whether the event names its own SVR; otherwise its footage is looked up on the default SVR.
     */
    val hasSvr: Boolean
        get() = svrId > 0

    /**
     * The roles of the event's device (driveway, pull-apart...) from its role values; values with
     * no known role are skipped.
     */
    val deviceRoles: List<DeviceRoleEnum>
        get() = deviceRoleValues.orEmpty().mapNotNull { DeviceRoleEnum.fromInt(it) }

    fun hasLinkedVideo(): Boolean = videoStreamType != ContinuousVideoDeviceEnum.NONE

    /**
     * What video analytics saw in the event (person, vehicle, ...).
     */
    val classificationType: ClassificationCategoryTypeEnum
        get() = ClassificationCategoryTypeEnum.fromInt(classificationTypeValue)

    /**
     * The icon the customer picked for the device, shown for its on/off events.
     */
    val customIcon: BackendImagesEnum
        get() = BackendImagesEnum.fromInt(customIconValue)
}
