package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationViewV2

/**
 * The page that shows how the status LED of the plugged-in device should look.
 */
interface VerifyStatusLedViewV2 : BaseInstallationViewV2 {
    fun goToLedReferenceGuide()

    fun launchAllowBluetoothAccessFragment()

    fun launchBleDeviceConnectionSetupFragment(uiState: BleDeviceConnectionSetupPageUiState)
}
