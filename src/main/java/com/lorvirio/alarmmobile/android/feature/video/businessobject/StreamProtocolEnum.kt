package com.lorvirio.alarmmobile.android.feature.video.businessobject

/**
 * The protocol a camera streams over, as the web service codes it (the "st" field of a stream
 * endpoint, the stream protocol of a continuous camera).
 */
enum class StreamProtocolEnum(val value: Int) {
    UNKNOWN(-1),
    MJPEG(0),
    RTSP(1),
    OESP(2),
    WEBRTC(3),
    RTSPS(4);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): StreamProtocolEnum {
            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
