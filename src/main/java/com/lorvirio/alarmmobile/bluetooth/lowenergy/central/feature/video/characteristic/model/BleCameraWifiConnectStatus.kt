/*
 * Decodes a connect-status byte as NOT_STARTED, IN_PROGRESS or FINISHED; fromByte returns null for
 * any other byte, such as 3.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model

enum class BleCameraWifiConnectStatus(val byte: Byte) {
    NOT_STARTED(0),
    IN_PROGRESS(1),
    FINISHED(2);

    companion object {
        fun fromByte(code: Byte): BleCameraWifiConnectStatus? =
            values().firstOrNull { it.byte == code }
    }
}
