package com.lorvirio.alarmmobile.android.feature.video.businessobject

/**
 * The kind of device a live stream is asked for; its value travels in the doorbell stream intent.
 */
enum class LiveVideoDeviceEnum(val value: Int) {
    DOORBELL(0),
    BUTTERFLY_MX_PANEL(1),
    WEB_RTC(2);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): LiveVideoDeviceEnum {
            return values().firstOrNull { it.value == value } ?: DOORBELL
        }
    }
}
