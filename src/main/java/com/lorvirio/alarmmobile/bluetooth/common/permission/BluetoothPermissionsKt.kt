/*
 * Checks whether every permission name of a group, or of a list of groups, is granted to the
 * Context.
 */
package com.lorvirio.alarmmobile.bluetooth.common.permission

import android.content.Context
import android.content.pm.PackageManager

fun BluetoothPermissions.hasBluetoothPermissionsGranted(context: Context) = getPermissionNames().all {
    context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
}


fun BluetoothPermissions.toList() = listOf(this)

fun List<BluetoothPermissions>.hasBluetoothPermissionsGranted(context: Context): Boolean {
    // Names shared by several groups are checked once through the set; an empty list passes.
    val permissions = this.flatMap { it.getPermissionNames().asList() }.toSet()

    return permissions.all {
        context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
    }
}
