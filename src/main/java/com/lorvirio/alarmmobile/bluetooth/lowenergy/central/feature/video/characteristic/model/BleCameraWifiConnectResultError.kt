package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model

// Errors that can be returned from a `connect` command.
//
// The `BleCameraWifiConnectResultError.fromResult` function can be used to convert the result of a connect
// command to one of these errors.
//
// This enum excludes the values `REQUEST_ACCEPTED`, `WIFI_CONNECTED`, `VPN_CONNECTED`, and
// `CONNECTION_TIMED_OUT`.
enum class BleCameraWifiConnectResultError(val errorCode: Byte) {
    /**
     * Each code is read from BleCameraWifiConnectResult, so both enums share the same byte values.
     */
    GENERIC_ERROR(BleCameraWifiConnectResult.GENERIC_ERROR.byte),
    UNAUTHORIZED(BleCameraWifiConnectResult.UNAUTHORIZED.byte),
    VALIDATION_ERROR(BleCameraWifiConnectResult.VALIDATION_ERROR.byte),
    PAYLOAD_PARSING_ERROR(BleCameraWifiConnectResult.PAYLOAD_PARSING_ERROR.byte),
    FAILED_CONNECTION(BleCameraWifiConnectResult.FAILED_CONNECTION.byte),
    UNKNOWN_ERROR(BleCameraWifiConnectResult.UNKNOWN_ERROR.byte);

    companion object {
        /**
         * Matches by byte code. A null result falls through to UNKNOWN_ERROR, and an UNKNOWN_ERROR
         * result maps to the same entry.
         */
        fun fromResult(result: BleCameraWifiConnectResult?): BleCameraWifiConnectResultError {
            return values().find {
                result?.byte == it.errorCode
            } ?: UNKNOWN_ERROR
        }
    }
}
