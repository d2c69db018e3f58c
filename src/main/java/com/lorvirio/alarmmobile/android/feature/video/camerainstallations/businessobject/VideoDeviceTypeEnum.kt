package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

/**
 * The kinds of video device a model can be; the values are sent as the VideoTypes of a camera
 * model request.
 */
enum class VideoDeviceTypeEnum(val value: Int) {
    CAMERA(0),
    DOORBELL(1);

    companion object {

        /**
         * Get enum from int value, falling back to [CAMERA] when no value matches.
         */
        @JvmStatic
        fun fromInt(value: Int): VideoDeviceTypeEnum {
            return values().firstOrNull { it.value == value } ?: CAMERA
        }
    }
}
