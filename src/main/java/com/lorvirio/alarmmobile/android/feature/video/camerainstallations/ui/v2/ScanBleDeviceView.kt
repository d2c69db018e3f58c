/*
 * Defines the calls the scan presenter uses to drive its screen: opening the connect screen,
 * setting the connect button state, rendering page states, and closing with the next setup page
 * state as the result.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationViewV2
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.CameraScanResult

interface ScanBleDeviceView: BaseInstallationViewV2 {
    fun launchBleDeviceConnectScreen(connectingBleDevice: CameraScanResult)
    fun enableConnectButton()
    fun disableConnectButton()
    fun updateUiFromState(uiState: BleScanDevicePageUiState)
    fun closeFragment(nextUiToDisplay: BleDeviceConnectionSetupPageUiState)
}
