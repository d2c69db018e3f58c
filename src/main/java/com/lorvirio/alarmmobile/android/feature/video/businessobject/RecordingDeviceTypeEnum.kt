package com.lorvirio.alarmmobile.android.feature.video.businessobject

/**
 * Where a camera's continuous recording is kept: on an SVR or on the camera's SD card. The value is
 * sent as the "RecordingDeviceType" field of the playback requests.
 */
enum class RecordingDeviceTypeEnum(val value: Int) {
    UNKNOWN(-1),
    SVR(1),
    SD(2);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): RecordingDeviceTypeEnum {
            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
