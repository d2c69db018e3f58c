package com.lorvirio.alarmmobile.bluetooth.common.permission

/**
 * Detects whether a set of Bluetooth permissions is granted.
 */
interface BtPermissionStateDetector {
    fun detect(permissions: BluetoothPermissions): BluetoothPermissionState
}
