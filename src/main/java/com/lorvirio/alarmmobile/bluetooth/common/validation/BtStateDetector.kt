package com.lorvirio.alarmmobile.bluetooth.common.validation

import android.bluetooth.BluetoothAdapter

/**
 * Detects the state of a Bluetooth adapter.
 */
interface BtStateDetector {
    fun detect(adapter: BluetoothAdapter?): BluetoothState
}
