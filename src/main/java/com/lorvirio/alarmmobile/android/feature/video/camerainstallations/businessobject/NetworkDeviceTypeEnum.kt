package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

/**
 * The kind of network device a stored Wi-Fi credential belongs to, with the name analytics
 * report it by.
 */
enum class NetworkDeviceTypeEnum(val value: Int, val analyticsValue: String) {
    ROUTER(0, "Router"),
    SMART_GATEWAY(1, "Smart Gateway"),
    ACCESS_POINT(2, "Access Point");

    companion object {

        /**
         * Get enum from int value, falling back to [ROUTER] when no value matches.
         */
        @JvmStatic
        fun fromInt(value: Int): NetworkDeviceTypeEnum {
            return values().firstOrNull { it.value == value } ?: ROUTER
        }
    }
}
