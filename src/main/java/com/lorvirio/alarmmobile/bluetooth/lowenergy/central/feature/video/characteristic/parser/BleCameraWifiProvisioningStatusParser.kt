package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.parser

import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model.BleCameraWifiProvisioningScanStatus
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic.BleGattCharacteristicParser

/**
 * Reads the Wi-Fi scan status from the first byte; an empty value or an unknown code is NOT_STARTED.
 */
class BleCameraWifiProvisioningStatusParser : BleGattCharacteristicParser<BleCameraWifiProvisioningScanStatus> {
    override fun parseData(byteArray: ByteArray): BleCameraWifiProvisioningScanStatus =
        byteArray.firstOrNull()?.let { BleCameraWifiProvisioningScanStatus.fromByte(it) }
            ?: BleCameraWifiProvisioningScanStatus.NOT_STARTED
}
