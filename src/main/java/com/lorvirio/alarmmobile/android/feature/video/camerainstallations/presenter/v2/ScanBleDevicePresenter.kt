/*
 * Presenter contract for the BLE camera scan step: the view reports selections and back presses,
 * and asks the presenter to refresh the UI, connect button and toolbar, and to connect.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.CameraScanResult

interface ScanBleDevicePresenter: BaseInstallationPresenterV2 {
    fun onBleDeviceSelected(bleDevice: CameraScanResult)

    fun onBackButtonPressed()
    fun updateUiState()
    fun updateConnectButtonState()
    fun updateToolbarItemsVisibility()
    fun connectToSelectedBleDevice()
}
