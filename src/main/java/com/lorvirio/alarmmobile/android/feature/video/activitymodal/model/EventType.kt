package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

/**
 * The kind of a continuous recording interval: recorded video, or a stretch with no video.
 */
enum class EventType {
    RECORDING,
    VIDEO_UNAVAILABLE
}
