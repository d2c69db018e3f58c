/*
 * Tests GATT characteristic property bits; containsProperty is true when any bit of the given mask
 * is set, as used for the indicate and notify checks.
 */
package com.lorvirio.alarmmobile.bluetooth.common.util

import android.bluetooth.BluetoothGattCharacteristic

fun BluetoothGattCharacteristic.containsProperty(property: Int) = (properties and property) != 0

fun BluetoothGattCharacteristic.isIndicatable() = containsProperty(BluetoothGattCharacteristic.PROPERTY_INDICATE)

fun BluetoothGattCharacteristic.isNotifiable() = containsProperty(BluetoothGattCharacteristic.PROPERTY_NOTIFY)
