package com.lorvirio.alarmmobile.bluetooth.common.util

/**
 * Told when the Bluetooth adapter is switched on or off.
 */
interface BluetoothStateListener {
    fun onBluetoothEnabled()

    fun onBluetoothDisabled()
}
