package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.CameraInstallationView
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter.ManualWifiSetupPresenter

/**
 * The type parameter ties this view to ManualWifiSetupPresenter. In each spinner update,
 * selectedIndex picks an entry from the list passed with it.
 */
interface ManualWifiSetupView: CameraInstallationView<ManualWifiSetupPresenter>, BaseWifiProvisionView{

    /**
     * Called when the algorithm properties spinner needs to be updated
     */
    fun updateAlgorithmPropertiesSpinner(algorithms: List<String>, selectedIndex: Int)

    /**
     * Called when the encryption properties spinner needs to be updated
     */
    fun updateEncryptionPropertiesSpinner(types: List<String>, selectedIndex: Int)

    /**
     * Displays the screen for the end-user to setup the manual WiFi connection of the camera
     */
    fun displayManualWifiSetupScreen()

    /**
     * Displays an error dialog when the validation fails for the SSID
     */
    fun displaySsidErrorDialog(invalidSsidCharacters: String, unSupportedCharacters: String)

    /**
     * Displays an error dialog when the validation fails for the password
     */
    fun displayPasswordErrorDialog(invalidPasswordCharacters: String, unSupportedCharacters: String)

    /**
     * Updates the UI to display the user the selected WiFi network to provision with the camera
     */
    fun updateUiWithSelectedWifiNetwork(wifiNetworkSsid: String)

    /**
     * Called when the encryption algorithm selection is not secured
     */
    fun unsecuredWifiEncryptionAlgorithmSelected()

    /**
     * Called when the encryption algorithm selection is secured
     */
    fun securedWifiEncryptionAlgorithmSelected()
}
