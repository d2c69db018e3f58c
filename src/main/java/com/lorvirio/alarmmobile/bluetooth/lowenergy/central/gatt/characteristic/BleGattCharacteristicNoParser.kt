package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic

/**
 * Passes the raw bytes on unchanged.
 */
class BleGattCharacteristicNoParser : BleGattCharacteristicParser<ByteArray> {
    override fun parseData(byteArray: ByteArray): ByteArray = byteArray
}
