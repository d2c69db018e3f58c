package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic

/**
 * Reads the bytes as UTF-8 text.
 */
class BleGattCharacteristicUtf8Parser : BleGattCharacteristicParser<String> {
    override fun parseData(byteArray: ByteArray): String = String(byteArray, Charsets.UTF_8)
}
