package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.BleDeviceConnectionSetupPageUiState

/**
 * Calling updateUi with no argument rebuilds the page from the current permission and Bluetooth
 * settings. Passing a state shows that state as given. Permission results and each button have
 * their own callback so the view holds no setup logic.
 */
interface BleDeviceConnectionSetupPresenter : BaseInstallationPresenterV2 {
    /**
     * Updates UI to reflect current state
     */
    fun updateUi(currentUiState: BleDeviceConnectionSetupPageUiState? = null)

    /**
     * Triggered when user clicks the Continue Without Bluetooth Mode button.
     */
    fun onContinueWithoutBluetoothButtonClicked()

    /**
     * Triggered when user clicks the Retry Scan button.
     */
    fun onRetryScanButtonClicked()

    /**
     * Triggered when user clicks the Bluetooth Mode Troubleshoot button.
     */
    fun onTroubleShootButtonClicked()

    /**
     * Triggered when user clicks the Scan button to launch the Scan Ble Device Screen screen.
     */
    fun onScanButtonClicked()

    /**
     * Gets array of corresponding permissions
     * to display in permission dialog
     */
    fun getBlePermissionsForPermissionDialog(): Array<String>

    /**
     * Triggered when user grants Ble Central permissions
     */
    fun onBluetoothPermissionsGranted()

    /**
     * Triggered when user denies Ble Central permissions
     */
    fun onBluetoothPermissionsDenied()
}
