package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.parser

import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model.BleCameraWifiConnectStatus
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic.BleGattCharacteristicParser

/**
 * Reads the connect status from the first byte; an empty value or an unknown code is NOT_STARTED.
 */
class BleCameraWifiConnectStatusParser : BleGattCharacteristicParser<BleCameraWifiConnectStatus> {
    override fun parseData(byteArray: ByteArray): BleCameraWifiConnectStatus =
        byteArray.firstOrNull()?.let { BleCameraWifiConnectStatus.fromByte(it) }
            ?: BleCameraWifiConnectStatus.NOT_STARTED
}
