/*
 * Contract for the BLE connection setup screen, adding navigation to other installation paths and
 * one entry point for redrawing from a page state.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationViewV2

interface BleDeviceConnectionSetupView : BaseInstallationViewV2 {

    fun launchApInstallationFlow()

    fun launchBleTroubleshootArticlePage(url: String)

    fun launchScanBleDeviceScreen()

    fun updateUiFromState(state: BleDeviceConnectionSetupPageUiState)
}
