/*
 * Decides whether device hardware, app permissions and adapter state allow Bluetooth use,
 * returning a BluetoothRequirement. Both validate methods go through checkRequirements, which
 * tests in a fixed order (hardware feature, then permissions, then adapter state unless
 * permission-only) and reports only the first failure. The permission dialog helpers work apart
 * from that path, checking the BLE central permission set directly.
 */
package com.lorvirio.alarmmobile.bluetooth.common.validation

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager

import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger
import com.lorvirio.alarmmobile.bluetooth.common.permission.AndroidBtPermissionChecker
import com.lorvirio.alarmmobile.bluetooth.common.permission.AndroidBtPermissionCheckerImpl
import com.lorvirio.alarmmobile.bluetooth.common.permission.BluetoothPermissions
import com.lorvirio.alarmmobile.bluetooth.common.permission.hasBluetoothPermissionsGranted

class BluetoothValidatorImpl(
    val context: Context,
    val btStateDetector: BtStateDetector = AndroidBtStateDetector(),
    val btPermissionChecker: AndroidBtPermissionChecker = AndroidBtPermissionCheckerImpl(context),
    private val useLowEnergy: Boolean = true
) : BluetoothValidator {

    /**
     * Read once at construction; this same adapter is handed to the detector on every
     * enabled-state query.
     */
    private val bluetoothAdapter =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    /**
     * Order decides the reported error: a device lacking the feature gives DeviceNotSupported even
     * with permissions missing, and granted permissions with the adapter off give
     * BluetoothNotEnabled, or RequirementsMet when permissionOnly is true.
     */
    private fun checkRequirements(permissions: List<BluetoothPermissions>, permissionOnly: Boolean): BluetoothRequirement {
        val packageManager = context.packageManager
        // Low energy mode requires BLE support, otherwise classic Bluetooth is enough
        val isFeatureMissing = if (useLowEnergy) {
            !packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        } else {
            !packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)
        }
        return if (isFeatureMissing) {
            AlarmBluetoothLogger.w("Bluetooth Requirement error: DeviceNotSupported")
            BluetoothRequirementError.DeviceNotSupported
        } else if (!btPermissionChecker.hasMultiplePermission(permissions)) {
            AlarmBluetoothLogger.w("Bluetooth Requirement error: PermissionNotGranted for permissions - $permissions")
            BluetoothRequirementError.PermissionNotGranted(permissions)
        } else if (!permissionOnly && !isBluetoothEnabled()) {
            AlarmBluetoothLogger.w("Bluetooth Requirement error: BluetoothNotEnabled")
            BluetoothRequirementError.BluetoothNotEnabled
        } else {
            BluetoothRequirement.RequirementsMet
        }
    }

    override fun areBleCentralPermissionsGranted(): Boolean {
        return BluetoothPermissions.bleCentralPermissions.all { it.hasBluetoothPermissionsGranted(context) }
    }

    /**
     * Any detected state other than BT_AVAILABLE counts as disabled.
     */
    override fun isBluetoothEnabled(): Boolean = btStateDetector.detect(bluetoothAdapter) == BluetoothState.BT_AVAILABLE

    override fun shouldShowBleCentralPermissionDialog(activity: Activity?): Boolean {
        // True only when permissions are missing and no rationale is due, so the plain request
        // dialog fits rather than an explanation; a null activity never reports a rationale.
        return !areBleCentralPermissionsGranted() && !shouldShowBleCentralPermissionRationale(activity)
    }

    fun shouldShowBleCentralPermissionRationale(activity: Activity?) : Boolean {
        return BluetoothPermissions.bleCentralPermissionNames.any {
            activity?.shouldShowRequestPermissionRationale(it) == true
        }
    }

    /**
     * Skips the adapter-enabled check, so it can succeed with Bluetooth switched off.
     */
    override fun validateBluetoothPermissionGranted(permissions: List<BluetoothPermissions>): BluetoothRequirement =
        checkRequirements(permissions, true)

    override fun validateBluetoothRequirements(permissions: List<BluetoothPermissions>): BluetoothRequirement =
        checkRequirements(permissions, false)
}
