/*
 * Defines the Bluetooth runtime permission groups for scanning and connecting, choosing each
 * group's names once, at initialization, from the running API level. Android 12 and later use
 * BLUETOOTH_SCAN or BLUETOOTH_CONNECT. Earlier versions use the legacy BLUETOOTH and
 * BLUETOOTH_ADMIN pair, and scanning also needs both location permissions.
 */
package com.lorvirio.alarmmobile.bluetooth.common.permission

import android.Manifest.permission as Permissions
import android.os.Build

sealed class BluetoothPermissions {
    abstract fun getPermissionNames(): Array<String>
    object ScanPermissions : BluetoothPermissions() {
        private val scanPermissionNames = if (isAndroid12OrLater) {
            arrayOf(Permissions.BLUETOOTH_SCAN)
        } else {
            bluetoothLegacyPermissions + locationPermissions
        }

        override fun getPermissionNames(): Array<String> = scanPermissionNames
    }

    object ConnectPermissions : BluetoothPermissions() {
        private val connectPermissionNames = if (isAndroid12OrLater) {
            arrayOf(Permissions.BLUETOOTH_CONNECT)
        } else {
            bluetoothLegacyPermissions
        }

        override fun getPermissionNames(): Array<String> = connectPermissionNames
    }

    companion object {
        private val isAndroid12OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        private val bluetoothLegacyPermissions = arrayOf(Permissions.BLUETOOTH, Permissions.BLUETOOTH_ADMIN)

        private val locationPermissions = arrayOf(Permissions.ACCESS_COARSE_LOCATION, Permissions.ACCESS_FINE_LOCATION)

        val bleCentralPermissions: List<BluetoothPermissions>
            get() = listOf(ScanPermissions, ConnectPermissions)

        val bleCentralPermissionNames: Array<String>
            get() = bleCentralPermissions.flatMap { it.getPermissionNames().toList() }.distinct().toTypedArray()
    }
}
