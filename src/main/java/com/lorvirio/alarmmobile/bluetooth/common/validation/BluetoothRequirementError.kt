/*
 * Failure outcomes of Bluetooth checks; only the permission case carries data, namely the full
 * permission list passed to the check.
 */
package com.lorvirio.alarmmobile.bluetooth.common.validation

import com.lorvirio.alarmmobile.bluetooth.common.permission.BluetoothPermissions

sealed class BluetoothRequirementError : BluetoothRequirement() {
    class PermissionNotGranted(val permissions: List<BluetoothPermissions>) : BluetoothRequirementError()
    object BluetoothNotEnabled : BluetoothRequirementError()
    object DeviceNotSupported : BluetoothRequirementError()
}
