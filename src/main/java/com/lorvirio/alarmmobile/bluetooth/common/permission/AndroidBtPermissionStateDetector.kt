/*
 * Maps a permission group to BT_PERMISSION_GRANTED or BT_PERMISSION_DENIED. It uses a checker that
 * defaults to the Context-based one, and another AndroidBtPermissionChecker can be injected.
 */
package com.lorvirio.alarmmobile.bluetooth.common.permission

import android.content.Context

class AndroidBtPermissionStateDetector(context: Context,
                                       private val permissionChecker: AndroidBtPermissionChecker = AndroidBtPermissionCheckerImpl(context)):
    BtPermissionStateDetector {

    override fun detect(permissions: BluetoothPermissions): BluetoothPermissionState {
        return if (!permissionChecker.hasPermission(permissions))
            BluetoothPermissionState.BT_PERMISSION_DENIED
        else
            BluetoothPermissionState.BT_PERMISSION_GRANTED
    }
}
