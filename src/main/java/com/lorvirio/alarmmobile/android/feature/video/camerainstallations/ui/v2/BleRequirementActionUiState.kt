/*
 * Page states reporting an unmet Bluetooth requirement. getUiState matches on this supertype to
 * drop them back to ReadyForScanning once requirements are met.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

import kotlinx.parcelize.Parcelize

sealed class BleRequirementActionUiState : BleDeviceConnectionSetupPageUiState() {

    @Parcelize
    object RequestPermissionWithDialog : BleRequirementActionUiState()

    @Parcelize
    object BluetoothNotEnabled : BleRequirementActionUiState()

    @Parcelize
    class BlePermissionNotGranted(
        val permissionTitle: String,
        val permissionDescription: String,
        val permissionImageResource: Int
    ) : BleRequirementActionUiState()
}
