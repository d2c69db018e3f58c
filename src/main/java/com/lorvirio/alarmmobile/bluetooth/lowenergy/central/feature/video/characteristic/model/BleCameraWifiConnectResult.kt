/*
 * Maps the byte a camera returns for a Wi-Fi connect command to a named result; fromByte returns
 * null for any byte not listed, such as 9.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model

enum class BleCameraWifiConnectResult(val byte: Byte) {
    UNKNOWN_ERROR(-1),
    REQUEST_ACCEPTED(0),
    GENERIC_ERROR(1),
    UNAUTHORIZED(2),
    VALIDATION_ERROR(3),
    PAYLOAD_PARSING_ERROR(4),
    FAILED_CONNECTION(5),
    WIFI_CONNECTED(6),
    VPN_CONNECTED(7),
    CONNECTION_TIMED_OUT(8);

    companion object {
        fun fromByte(code: Byte): BleCameraWifiConnectResult? =
            values().firstOrNull { it.byte == code }
    }
}
