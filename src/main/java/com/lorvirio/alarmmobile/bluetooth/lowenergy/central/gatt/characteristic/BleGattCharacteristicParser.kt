package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic

/**
 * Turns the raw bytes of a characteristic into a typed value.
 */
interface BleGattCharacteristicParser<T> {
    fun parseData(byteArray: ByteArray): T
}
