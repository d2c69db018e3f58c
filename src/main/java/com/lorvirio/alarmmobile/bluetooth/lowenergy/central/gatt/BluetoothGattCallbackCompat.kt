package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger

/**
 * Adapts BluetoothGattCallback to BluetoothGattCallbackCompatListener with non-null arguments. Any
 * callback with a null gatt, characteristic, descriptor or required value is logged and not
 * forwarded.
 */
@SuppressLint("MissingPermission")
class BluetoothGattCallbackCompat(
        private val listener: BluetoothGattCallbackCompatListener,
) : BluetoothGattCallback() {

    override fun onCharacteristicChanged(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
    ) {
        // Below API 33 the system calls this deprecated overload, and the value comes from the
        // characteristic's cached value. Routing it through the ByteArray overload gives the
        // listener one entry point on every API level.
        if (gatt != null && characteristic != null && characteristic.value != null) {
            onCharacteristicChanged(gatt, characteristic, characteristic.value)
        } else {
            AlarmBluetoothLogger.w(
                    "BluetoothGatt, characteristic, or value is null in onCharacteristicChanged, dropping..."
            )
        }
    }

    override fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
    ) {
        // Same path as onCharacteristicChanged: the cached characteristic value is passed to the
        // ByteArray overload with the status unchanged.
        if (gatt != null && characteristic != null &&
            characteristic.value != null) {
            onCharacteristicRead(gatt, characteristic, characteristic.value, status)
        } else {
            AlarmBluetoothLogger.w(
                "BluetoothGatt, characteristic, or value is null in onCharacteristicRead, dropping..."
            )
        }
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int,
    ) {
        // Writes carry no value, so only gatt and characteristic are checked.
        if (gatt != null && characteristic != null) {
            listener.onCharacteristicWrite(gatt, characteristic, status)
        } else {
            AlarmBluetoothLogger.w(
                    "BluetoothGatt or characteristic is null in onCharacteristicWrite, dropping..."
            )
        }
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        if (gatt != null) {
            listener.onConnectionStateChange(gatt, status, newState)
        } else {
            AlarmBluetoothLogger.w(
                    "BluetoothGatt is null in onConnectionStateChange, dropping..."
            )
        }
    }

    override fun onDescriptorWrite(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor?,
            status: Int
    ) {
        if (gatt != null && descriptor != null) {
            listener.onDescriptorWrite(gatt, descriptor, status)
        } else {
            AlarmBluetoothLogger.w(
                    "BluetoothGatt or descriptor is null in onDescriptorWrite, dropping..."
            )
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        if (gatt != null) {
            listener.onServicesDiscovered(gatt, status)
        } else {
            AlarmBluetoothLogger.w(
                    "BluetoothGatt is null in onServicesDiscovered, dropping..."
            )
        }
    }

    /**
     * Compat Callbacks - The methods from the original callback are deprecated for API 33+, and the new ones only exist for
     * API 33+. To provide a consistent behavior, this class collects the data whenever the deprecated callbacks emit the data
     * to maintain the ability to handle those events for all API levels.
     *
     * However, the hard work is done by the implementer of the listener that will receive this data in a consistent way,
     * by listening to these callback events that have a non-nullable "value" parameter instead of a ByteArray?
     */
    override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray,
    ) {
        listener.onCharacteristicChanged(gatt, characteristic, value)
    }

    override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray,
            status: Int,
    ) {
        listener.onCharacteristicRead(gatt, characteristic, value, status)
    }
}
