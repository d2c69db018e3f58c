/*
 * Events emitted on the connection event flow; BleGattError carries the raw GATT status, and
 * disconnects caused by Bluetooth being turned off have their own object.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt

sealed class BleGattConnectionEvent {
    object BleGattConnected : BleGattConnectionEvent()

    object BleGattServicesDiscovered : BleGattConnectionEvent()

    object BleGattDisconnected : BleGattConnectionEvent()

    object BleGattDisconnectFromBluetoothDisabled : BleGattConnectionEvent()

    class BleGattError(val errorStatusCode: Int) : BleGattConnectionEvent()
}
