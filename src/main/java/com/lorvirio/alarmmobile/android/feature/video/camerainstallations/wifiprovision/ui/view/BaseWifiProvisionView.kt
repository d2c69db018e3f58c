package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem

/**
 * What every Wi-Fi provisioning page does for [BaseWifiProvisionPresenter][com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter.BaseWifiProvisionPresenter].
 */
interface BaseWifiProvisionView {

    /**
     * Shows that the page is waiting for the device.
     */
    fun showLoading()

    /**
     * Goes to the page that shows the device joining the given network.
     */
    fun launchConnectingToNetworkScreen(wifiNetworkItem: WifiNetworkListItem)

    /**
     * Goes back to the given page (a fragment's canonical name) with the given arguments.
     */
    fun launchDestinationScreen(destinationScreen: String, bundle: Bundle?)
}
