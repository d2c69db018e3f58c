package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.StoredWifiCredentials
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.CameraInstallationView
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter.StoredWifiCredentialsPresenter

/**
 * The type parameter ties this view to StoredWifiCredentialsPresenter. Access point and router
 * credentials come as separate lists and fill separate cards. closeFragment takes the device state
 * as a String.
 */
interface StoredWifiCredentialsView : CameraInstallationView<StoredWifiCredentialsPresenter>, BaseWifiProvisionView {

    /**
     * Shows the access points card if credentials for any access point
     * is already stored within the camera
     */
    fun showAccessPointsCard(accessPoints: List<StoredWifiCredentials>)

    /**
     * Shows the same networks as router card if credentials for any router
     * is already stored within the camera
     */
    fun showRoutersCard(routers: List<StoredWifiCredentials>)

    /**
     * Closes the "Select Network" fragment
     */
    fun closeFragment(destinationScreen: String?)

    /**
     * Launches the Scan WiFi Network fragment
     */
    fun launchScanWifiNetworkFragment()

    /**
     * Launches the Manual WiFi Setup fragment
     */
    fun launchManualWifiSetupFragment()
}
