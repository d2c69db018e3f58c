package com.lorvirio.alarmmobile.android.feature.video.businessobject

/**
 * The image quality (compression) a polled video frame is asked for at.
 */
enum class QualityEnum(val value: Int) {
    LOW(1),
    MEDIUM(2),
    HIGH(3);
}
