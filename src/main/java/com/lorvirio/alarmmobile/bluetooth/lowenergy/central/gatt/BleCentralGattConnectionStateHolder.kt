package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt

/**
 * Holds the current state of a GATT connection.
 */
interface BleCentralGattConnectionStateHolder {
    val gattConnectionState: BleGattConnectionState
}
