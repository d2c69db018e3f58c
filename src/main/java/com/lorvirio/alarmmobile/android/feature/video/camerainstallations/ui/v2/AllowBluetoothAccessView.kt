/*
 * Callbacks the Bluetooth access presenter uses to set the screen's texts and move on to BLE
 * connection setup.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationViewV2

interface AllowBluetoothAccessView : BaseInstallationViewV2 {
    fun updateUi(title: String, mainDescription: String)
    fun launchBleDeviceConnectionSetupFragment(uiState: BleDeviceConnectionSetupPageUiState)
}
