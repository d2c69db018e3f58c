package com.lorvirio.alarmmobile.bluetooth.common.util

import android.bluetooth.BluetoothAdapter
import android.content.Context

/**
 * Gives the Bluetooth adapter of the device.
 */
interface BluetoothAdapterProvider {
    fun getBluetoothAdapter(context: Context): BluetoothAdapter
}
