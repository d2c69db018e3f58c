package com.lorvirio.alarmmobile.android.feature.video.common.view

/**
 * The view holder a live video item is shown in; the value is the adapter's item view type.
 */
enum class VideoViewHolderTypeEnum(val value: Int) {
    CAMERA(0),
    DOORBELL(1);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): VideoViewHolderTypeEnum {
            return values().firstOrNull { it.value == value } ?: CAMERA
        }
    }
}
