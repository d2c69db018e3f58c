package com.lorvirio.alarmmobile.stubs.server

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The activity history of the stand-in: the event filters (GetEventHistoryFilters) and the
 * timeline (GetEventHistoryV2), made from the system's events, its cameras' saved clips and its
 * image sensors' uploads, newest first, grouped by the system's days; the links of devices to the cameras that
 * record what happens at them (GetPrimaryAssociatedVideoDeviceId, AssociateDeviceWithVideoDevice).
 */
object HistoryActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetEventHistoryFilters" to ::getEventHistoryFilters,
        "GetEventHistoryV2" to ::getEventHistoryV2,
        "GetPrimaryAssociatedVideoDeviceId" to ::getPrimaryAssociatedVideoDeviceId,
        "AssociateDeviceWithVideoDevice" to ::associateDeviceWithVideoDevice,
    )

    /** Event type ids the timeline uses: a saved video clip, an image upload. */
    private const val VIDEO_CLIP_EVENT = 71
    private const val IMAGE_UPLOAD_EVENT = 86

    /** The event filters, by the filter ids that GetEventHistoryV2 takes in CustomerEventHistoryEventFilters (0: all events). */
    private val FILTERS = linkedMapOf(0 to "All events", 1 to "Alarms", 2 to "Video clips", 3 to "Images", 4 to "Arming")

    /** JSON: FilterList, one EventFilterId and EventFilterDescription each. */
    private fun getEventHistoryFilters(call: FormCall): Reply = call.tokenReply("gehf") { _, _ ->
        json["FilterList"] = FILTERS.map { (id, name) -> mapOf("EventFilterId" to id, "EventFilterDescription" to name) }
    }

    /**
     * Fields "CustomerEventHistoryEventFilters": filter ids joined by ";", 0 or none for all; "StartDate" and "EndDate"
     * (GMT) bound the events; "OrderByOldestFirst"; "LastEventId", the last event of the page before, whose page this
     * one goes on from. JSON: HistoryDays, the days of the system's time zone, each a Date and TimeGroups of Events.
     */
    private fun getEventHistoryV2(call: FormCall): Reply = call.tokenReply("gehv2") { _, system ->
        val filters = call.field("CustomerEventHistoryEventFilters").orEmpty().split(";").mapNotNull { it.trim().toIntOrNull() }.toSet() - 0
        val start = call.field("StartDate").orEmpty()
        val end = call.field("EndDate")?.takeIf { it.isNotEmpty() } ?: "9"
        val ordered = events(system).filter { (filters.isEmpty() || it.filter in filters) && it.date in start..end }
            .sortedWith(compareBy({ it.date }, { it.id })).let { if (call.field("OrderByOldestFirst") == "true") it else it.reversed() }
        val lastEventId = call.field("LastEventId")?.toLongOrNull()
        val events = if (lastEventId == null) ordered else ordered.dropWhile { it.id != lastEventId }.drop(1)
        val gmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
        val days = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone(system.timeZone) }
        json["HistoryDays"] = events.groupBy { days.format(gmt.parse(it.date)) }.map { (day, dayEvents) ->
            mapOf(
                "Date" to day + "T00:00:00",
                "ActivityBar" to dayEvents.size,
                "TimeGroups" to dayEvents.map { event ->
                    mapOf("StartTime" to event.date, "EndTime" to event.date, "Events" to listOf(event.json))
                },
            )
        }
        val recording = system.video.cameras.map { it.recordingDeviceType }
        json["ActivityFlags"] = mapOf("HasSVR" to (RecordedVideoActions.SVR in recording), "HasSD" to (RecordedVideoActions.SD in recording))
    }

    /** Field "DeviceId". JSON: the camera linked to that device, 0 when there is none. */
    private fun getPrimaryAssociatedVideoDeviceId(call: FormCall): Reply = call.tokenReply("gpavd") { _, system ->
        json["PrimaryAssociatedVideoDeviceId"] = system.video.linkedCameras[call.field("DeviceId")?.toIntOrNull()] ?: 0
    }

    /** Fields "DeviceId", "VideoDeviceId": links the device to that camera; a camera the system does not have is refused. */
    private fun associateDeviceWithVideoDevice(call: FormCall): Reply = call.tokenReply("advd") { _, system ->
        val deviceId = call.field("DeviceId")?.toIntOrNull()
        val camera = call.field("VideoDeviceId")?.toIntOrNull()?.let { system.video.camera(it) }
        if (deviceId == null || camera == null) base(TokenStatus.VALID, false, "No such camera")
        else system.video.linkedCameras[deviceId] = camera.deviceId
    }

    private class Event(val date: String, val filter: Int, val json: Map<String, Any?>) {
        val id: Long get() = json["EventId"] as Long
    }

    private fun events(system: CustomerSystem): List<Event> {
        val out = ArrayList<Event>()
        // What happens at a device other than a camera may be linked to a camera, and shown by it once one records.
        val recording = system.video.cameras.any { it.recordingDeviceType != 0 }
        system.events.forEach {
            out += Event(it.date, 1, event(it.date, it.eventType, it.description, it.deviceId, it.deviceDescription, it.eventId,
                linkInfo(eligible = system.video.camera(it.deviceId) == null, informedByVideo = recording, byVideoDevice = system.video.camera(it.deviceId) != null)))
        }
        system.video.savedClips.filter { !it.isDeleted }.forEach { clip ->
            val camera = system.video.camera(clip.cameraId)
            val date = VideoActions.gmt(clip.date)
            out += Event(date, 2, event(date, VIDEO_CLIP_EVENT, clip.description, clip.cameraId, camera?.name.orEmpty(), clip.eventId,
                linkInfo(eligible = false, informedByVideo = (camera?.recordingDeviceType ?: 0) != 0, byVideoDevice = true)))
        }
        system.video.imageUploads.filter { !it.isDeleted }.forEach { upload ->
            val sensor = system.video.imageSensors.firstOrNull { it.deviceId == upload.sensorId }
            val date = VideoActions.gmt(upload.date)
            out += Event(date, 3, event(date, IMAGE_UPLOAD_EVENT, "Images uploaded", upload.sensorId, sensor?.name.orEmpty(), upload.eventId))
        }
        return out
    }

    private fun linkInfo(eligible: Boolean, informedByVideo: Boolean, byVideoDevice: Boolean) = mapOf(
        "IsEligibleToBeLinked" to eligible, "CanBeInformedByVideo" to informedByVideo, "IsGeneratedByVideoDevice" to byVideoDevice,
    )

    private fun event(date: String, type: Int, description: String, deviceId: Int, deviceName: String, eventId: Long,
                      linkInfo: Map<String, Boolean>? = null) = linkedMapOf<String, Any?>(
        "EventDate" to date,
        "EventTypeId" to type,
        "EventDescription" to description,
        "DeviceId" to deviceId,
        "DeviceDescription" to deviceName,
        "EventId" to eventId,
        "AssociateDeviceEventInfo" to linkInfo,
    ).apply { if (linkInfo == null) remove("AssociateDeviceEventInfo") }
}
