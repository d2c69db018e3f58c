/*
 * Defines the parcelable states of the BLE connection setup page and works out which one to show
 * from three inputs: the permission-dialog flag, whether permission is granted and whether
 * Bluetooth is on. getUiState checks these inputs in a fixed order. For the permission-denied case
 * it calls blePermissionErrorDetailsProvider, which reads localized text from the given Context.
 * The result is either a BleRequirementActionUiState subtype or one of the two page-level objects
 * declared here.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

import android.content.Context
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2Impl
import kotlinx.parcelize.Parcelize

sealed class BleDeviceConnectionSetupPageUiState : Parcelable {

    @Parcelize
    object BleDevicePairingFailed : BleDeviceConnectionSetupPageUiState()

    @Parcelize
    object ReadyForScanning : BleDeviceConnectionSetupPageUiState()

    companion object {

        // Requirement states take priority; once all requirements are met, a pending
        // requirement state falls back to ReadyForScanning, any other state is kept.
        fun getUiState(
            context: Context,
            shouldShowPermissionDialog: Boolean,
            isPermissionGranted: Boolean,
            isBluetoothEnabled: Boolean,
            bleDeviceConnectionSetupPageUiState: BleDeviceConnectionSetupPageUiState = ReadyForScanning
        ): BleDeviceConnectionSetupPageUiState {
            // The order sets priority: a pending dialog outranks a missing grant, which outranks
            // Bluetooth being off. For example, permission denied with Bluetooth off yields
            // BlePermissionNotGranted, not BluetoothNotEnabled.
            return when {
                shouldShowPermissionDialog -> BleRequirementActionUiState.RequestPermissionWithDialog
                !isPermissionGranted -> {
                    blePermissionErrorDetailsProvider(context)
                }
                !isBluetoothEnabled -> BleRequirementActionUiState.BluetoothNotEnabled
                else -> {
                    // Example with permission granted and Bluetooth on: a previous
                    // BluetoothNotEnabled becomes ReadyForScanning. A previous
                    // BleDevicePairingFailed is returned unchanged, so rechecking requirements
                    // does not clear a pairing error.
                    if (bleDeviceConnectionSetupPageUiState is BleRequirementActionUiState) {
                        ReadyForScanning
                    } else {
                        bleDeviceConnectionSetupPageUiState
                    }
                }
            }
        }

        /**
         * Title, description and image all follow the single IS_ANDROID_12_OR_LATER flag, so the
         * three never mix variants. The strings are resolved through the Context at call time.
         */
        fun blePermissionErrorDetailsProvider(
            context: Context,
        ): BleRequirementActionUiState.BlePermissionNotGranted {
            return BleRequirementActionUiState.BlePermissionNotGranted(
                permissionTitle = context.getString(
                    if (BaseInstallationPresenterV2Impl.IS_ANDROID_12_OR_LATER)
                        R.string.camera_installation_scan_android_12_and_above_permission_denied_title
                    else R.string.camera_installation_scan_android_12_below_permission_denied_title
                ),
                permissionDescription = context.getString(
                    if (BaseInstallationPresenterV2Impl.IS_ANDROID_12_OR_LATER)
                        R.string.camera_installation_scan_android_12_and_above_permission_denied_description
                    else R.string.camera_installation_scan_android_12_below_permission_denied_description
                ),
                permissionImageResource = if (BaseInstallationPresenterV2Impl.IS_ANDROID_12_OR_LATER)
                    R.drawable.near_by_devices_permission_image
                else R.drawable.ble_location_permission_image
            )
        }
    }
}
