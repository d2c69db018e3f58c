/*
 * Groups the optional callbacks for requirement errors, scanning, GATT connection and
 * characteristic events in one mutable holder. Each defaults to null, so any of them can be left
 * unset or replaced later.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.manager

import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothRequirementErrorListener
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleCentralGattConnectionListener
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic.BleCentralGattCharacteristicListener
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.BleCentralScannerListener

data class BleCentralManagerListeners (
    var bluetoothRequirementErrorListener: BluetoothRequirementErrorListener? = null,
    var bleCentralScannerListener: BleCentralScannerListener? = null,
    var bleCentralGattConnectionListener: BleCentralGattConnectionListener? = null,
    var bleCentralGattCharacteristicListener: BleCentralGattCharacteristicListener? = null,
)
