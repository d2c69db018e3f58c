/*
 * Declares the GATT events one connection passes to a single listener. Each method receives the
 * BluetoothGatt that raised the event, and status is that operation's GATT status code.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor

/**
 * The GATT callbacks with non-null arguments and the characteristic value passed in, on every API
 * level.
 */
interface BluetoothGattCallbackCompatListener {
    /**
     * value holds the bytes the remote device sent with the notification or indication. No status
     * comes with this event.
     */
    fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray)

    fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int)

    fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int)

    /**
     * newState is one of the BluetoothProfile connection states, and status is the GATT status of
     * the change.
     */
    fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int)

    fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int)

    fun onServicesDiscovered(gatt: BluetoothGatt, status: Int)
}
