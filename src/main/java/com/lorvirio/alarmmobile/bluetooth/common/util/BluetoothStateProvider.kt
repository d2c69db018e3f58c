package com.lorvirio.alarmmobile.bluetooth.common.util

import android.content.Context

/**
 * Keeps the listeners that are told of Bluetooth adapter state changes.
 */
interface BluetoothStateProvider {
    fun registerListener(listener: BluetoothStateListener, context: Context)

    fun unregisterListener(listener: BluetoothStateListener, context: Context)
}
