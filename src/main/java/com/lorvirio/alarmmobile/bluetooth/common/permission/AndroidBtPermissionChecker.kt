package com.lorvirio.alarmmobile.bluetooth.common.permission

/**
 * Tells whether the Bluetooth permissions of a set, or of several sets together, are granted.
 */
interface AndroidBtPermissionChecker {
    fun hasMultiplePermission(multiplePermissions: List<BluetoothPermissions>): Boolean

    fun hasPermission(permissions: BluetoothPermissions): Boolean
}
