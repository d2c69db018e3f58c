package com.lorvirio.alarmmobile.bluetooth.common.validation

import com.lorvirio.alarmmobile.bluetooth.common.permission.BluetoothPermissions

/**
 * Told when a Bluetooth operation can't run because a requirement is not met.
 */
interface BluetoothRequirementErrorListener {
    fun onBluetoothPermissionNotGranted(permissions: List<BluetoothPermissions>)

    fun onBluetoothNotSupported()

    fun onBluetoothNotEnabled()
}
