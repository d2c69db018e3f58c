package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic

/**
 * Reads the first byte as an unsigned 8-bit number (0..255); an empty value reads as 0.
 */
class BleGattCharacteristicUint8Parser : BleGattCharacteristicParser<Int> {
    override fun parseData(byteArray: ByteArray): Int = (byteArray.firstOrNull()?.toInt() ?: 0) and 0xFF
}
