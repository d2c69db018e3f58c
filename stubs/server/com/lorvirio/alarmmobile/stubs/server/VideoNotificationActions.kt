package com.lorvirio.alarmmobile.stubs.server

/**
 * The stand-in's answer for a rich video notification (job 106): the saved clip recorded for the
 * video analytics event the notification tells of, read from the customer's saved clips.
 */
object VideoNotificationActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetSavedClipByOVReadyEvent" to ::getSavedClipByOVReadyEvent,
    )

    /**
     * JSON: the clip whose event is "OVReadyEventId" ("SavedClipsHistoryItem"), left out when the
     * system holds no such clip (the app then opens the camera's live video).
     */
    private fun getSavedClipByOVReadyEvent(call: FormCall): Reply = call.tokenReply("gscbove") { _, system ->
        val eventId = call.field("OVReadyEventId")?.toLongOrNull()
        system.video.savedClips.firstOrNull { it.eventId == eventId && !it.isDeleted }?.let { clip ->
            json["SavedClipsHistoryItem"] = VideoActions.clipJson(call, system, clip)
        }
    }
}
