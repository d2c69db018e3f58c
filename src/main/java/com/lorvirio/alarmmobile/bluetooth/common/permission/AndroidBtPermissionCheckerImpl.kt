/*
 * Checks Bluetooth permissions against the given Context through the
 * hasBluetoothPermissionsGranted extensions; a group or list passes only when every permission it
 * names is granted.
 */
package com.lorvirio.alarmmobile.bluetooth.common.permission

import android.content.Context

class AndroidBtPermissionCheckerImpl(private val context: Context): AndroidBtPermissionChecker {
    override fun hasMultiplePermission(multiplePermissions: List<BluetoothPermissions>): Boolean =
        multiplePermissions.hasBluetoothPermissionsGranted(context)

    override fun hasPermission(permissions: BluetoothPermissions): Boolean =
        permissions.hasBluetoothPermissionsGranted(context)
}
