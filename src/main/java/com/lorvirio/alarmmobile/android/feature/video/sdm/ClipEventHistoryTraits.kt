package com.lorvirio.alarmmobile.android.feature.video.sdm

/**
 * The clip event history of a Nest camera as the Nest API returns it: the event sessions (each with
 * its id, start and end, the event types it holds, and the addresses of its preview and clip) and
 * whether more sessions remain beyond this page.
 */
class ClipEventHistoryTraits {

    class ClipEventHistoryResponse(val results: Results?) {

        data class Results(
            val eventSessions: List<EventSession>?,
            val hasMoreEvents: Boolean
        )

        data class EventSession(
            val eventSessionId: String,
            val startTime: String,
            val endTime: String,
            val events: List<String>,
            val previewUrl: String,
            val manifestUrl: String
        )
    }
}
