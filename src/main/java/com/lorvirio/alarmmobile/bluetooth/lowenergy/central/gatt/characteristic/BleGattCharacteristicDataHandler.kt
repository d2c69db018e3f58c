package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic

/**
 * Receives the parsed value of a characteristic.
 */
fun interface BleGattCharacteristicDataHandler<T> {
    fun handleCharacteristicData(data: T)
}
