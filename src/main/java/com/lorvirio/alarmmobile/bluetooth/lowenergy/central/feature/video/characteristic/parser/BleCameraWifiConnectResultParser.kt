package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.parser

import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model.BleCameraWifiConnectResult
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic.BleGattCharacteristicParser

/**
 * Reads the connect result from the first byte; an empty value or an unknown code is UNKNOWN_ERROR.
 */
class BleCameraWifiConnectResultParser : BleGattCharacteristicParser<BleCameraWifiConnectResult> {
    override fun parseData(byteArray: ByteArray): BleCameraWifiConnectResult =
        byteArray.firstOrNull()?.let { BleCameraWifiConnectResult.fromByte(it) }
            ?: BleCameraWifiConnectResult.UNKNOWN_ERROR
}
