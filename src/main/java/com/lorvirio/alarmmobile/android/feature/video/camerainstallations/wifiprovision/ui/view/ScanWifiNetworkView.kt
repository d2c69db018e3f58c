package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.CameraInstallationView
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter.ScanWifiNetworkPresenter

/**
 * The type parameter ties this view to ScanWifiNetworkPresenter. showNoNetworksRow and
 * displayScannedWifiNetworks are the two outcomes of one scan. The recovery dialog takes a
 * ready-made title and message.
 */
interface ScanWifiNetworkView: CameraInstallationView<ScanWifiNetworkPresenter>, BaseWifiProvisionView {

    /**
     * Displays the scanned WiFi networks from the camera
     */
    fun displayScannedWifiNetworks(wifiNetworks: List<WifiNetworkListItem>)

    /**
     * Displays the "No Networks" row
     */
    fun showNoNetworksRow()

    /**
     * Shows the advanced camera recovery dialog
     */
    fun showAdvancedCameraRecoveryDialog(title: String, message: String)

    /**
     * Launches the Manual WiFi Setup fragment
     */
    fun launchManualWifiSetupFragment(setupItem: WifiNetworkListItem?)
}
