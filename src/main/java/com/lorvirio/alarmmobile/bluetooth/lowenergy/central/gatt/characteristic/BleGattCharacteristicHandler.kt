/*
 * Parses a raw characteristic byte array with the configured parser, then passes the typed result
 * to the data handler.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic

class BleGattCharacteristicHandler<T>(
    private val parser: BleGattCharacteristicParser<T>,
    private val dataHandler: BleGattCharacteristicDataHandler<T>,
) {

    fun handleCharacteristic( byteArray: ByteArray ) {
        val parsedData = parser.parseData(byteArray)
        dataHandler.handleCharacteristicData(parsedData)
    }
}
