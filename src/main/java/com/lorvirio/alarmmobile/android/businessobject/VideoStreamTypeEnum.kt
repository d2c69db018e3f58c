package com.lorvirio.alarmmobile.android.businessobject

/**
 * Kind of stream asked of a camera.
 */
enum class VideoStreamTypeEnum(private val value: Int) {
    RTSP_H264_TUNNELLED(4);

    fun toInt(): Int = value
}
