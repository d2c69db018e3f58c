package com.lorvirio.alarmmobile.bluetooth.common.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context

/**
 * Reads the adapter from the system Bluetooth service on every call.
 */
object BluetoothAdapterProviderImpl : BluetoothAdapterProvider {
    override fun getBluetoothAdapter(context: Context): BluetoothAdapter =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
}
