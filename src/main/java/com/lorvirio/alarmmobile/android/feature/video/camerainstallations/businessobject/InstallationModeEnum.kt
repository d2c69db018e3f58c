package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

/**
 * How a camera or device is installed: through the VPN/web tutorial, by joining its own access
 * point, or over Bluetooth LE.
 */
enum class InstallationModeEnum(val value: Int) {
    VPN_MODE(0),
    AP_MODE(1),
    BLE_MODE(2);

    companion object {

        /**
         * Get enum from int value, falling back to [VPN_MODE] when no value matches.
         */
        @JvmStatic
        fun fromInt(value: Int): InstallationModeEnum {
            return values().firstOrNull { it.value == value } ?: VPN_MODE
        }
    }
}
