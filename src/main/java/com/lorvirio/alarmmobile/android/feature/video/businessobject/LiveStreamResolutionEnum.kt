package com.lorvirio.alarmmobile.android.feature.video.businessobject

/**
 * The resolution a polled video frame is asked for at.
 */
enum class LiveStreamResolutionEnum(val value: Int) {
    LOW(1),
    MEDIUM(2),
    HIGH(3);
}
