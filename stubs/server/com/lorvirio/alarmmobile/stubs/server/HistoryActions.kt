package com.lorvirio.alarmmobile.stubs.server

/**
 * The activity history of the stand-in: the event filters (GetEventHistoryFilters) and the
 * timeline (GetEventHistoryV2), made from the system's events, its cameras' saved clips and its
 * image sensors' uploads, newest first, grouped by day.
 */
object HistoryActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetEventHistoryFilters" to ::getEventHistoryFilters,
        "GetEventHistoryV2" to ::getEventHistoryV2,
    )

    /** Event type ids the timeline uses: a saved video clip, an image upload. */
    private const val VIDEO_CLIP_EVENT = 71
    private const val IMAGE_UPLOAD_EVENT = 86

    /** The event filters, by the filter ids that GetEventHistoryV2 takes in CustomerEventHistoryEventFilters. */
    private val FILTERS = linkedMapOf(1 to "Alarms", 2 to "Video clips", 3 to "Images", 4 to "Arming")

    /** JSON: FilterList, one EventFilterId and EventFilterDescription each. */
    private fun getEventHistoryFilters(call: FormCall): Reply = call.tokenReply("gehf") { _, _ ->
        json["FilterList"] = FILTERS.map { (id, name) -> mapOf("EventFilterId" to id, "EventFilterDescription" to name) }
    }

    /**
     * Field "CustomerEventHistoryEventFilters": filter ids joined by ";", 0 or none for all. JSON: HistoryDays, each a Date and TimeGroups of Events.
     */
    private fun getEventHistoryV2(call: FormCall): Reply = call.tokenReply("gehv2") { _, system ->
        val filters = call.field("CustomerEventHistoryEventFilters").orEmpty().split(";").mapNotNull { it.trim().toIntOrNull() }.toSet() - 0
        val events = events(system).filter { filters.isEmpty() || it.filter in filters }.sortedByDescending { it.date }
        json["HistoryDays"] = events.groupBy { it.date.substring(0, 10) }.map { (day, dayEvents) ->
            mapOf(
                "Date" to day + "T00:00:00",
                "ActivityBar" to dayEvents.size,
                "TimeGroups" to dayEvents.map { event ->
                    mapOf("StartTime" to event.date, "EndTime" to event.date, "Events" to listOf(event.json))
                },
            )
        }
        json["ActivityFlags"] = mapOf("HasSVR" to false, "HasSD" to false)
    }

    private class Event(val date: String, val filter: Int, val json: Map<String, Any?>)

    private fun events(system: CustomerSystem): List<Event> {
        val out = ArrayList<Event>()
        system.events.forEach {
            out += Event(it.date, 1, event(it.date, it.eventType, it.description, it.deviceId, it.deviceDescription, it.eventId))
        }
        system.video.savedClips.filter { !it.isDeleted }.forEach { clip ->
            val camera = system.video.camera(clip.cameraId)
            val date = VideoActions.gmt(clip.date)
            out += Event(date, 2, event(date, VIDEO_CLIP_EVENT, clip.description, clip.cameraId, camera?.name.orEmpty(), clip.eventId))
        }
        system.video.imageUploads.filter { !it.isDeleted }.forEach { upload ->
            val sensor = system.video.imageSensors.firstOrNull { it.deviceId == upload.sensorId }
            val date = VideoActions.gmt(upload.date)
            out += Event(date, 3, event(date, IMAGE_UPLOAD_EVENT, "Images uploaded", upload.sensorId, sensor?.name.orEmpty(), upload.eventId))
        }
        return out
    }

    private fun event(date: String, type: Int, description: String, deviceId: Int, deviceName: String, eventId: Long) = linkedMapOf<String, Any?>(
        "EventDate" to date,
        "EventTypeId" to type,
        "EventDescription" to description,
        "DeviceId" to deviceId,
        "DeviceDescription" to deviceName,
        "EventId" to eventId,
    )
}
