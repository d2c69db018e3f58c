/*
 * Sets the page title and picks which state of the scan networks layout is shown: waiting for
 * results, no networks found, or the scanned list. displayNoNetworksContainer and
 * displayScannedWifiNetworks each set all three state views.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils

import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ScanWifiNetworksLayoutBinding

fun ScanWifiNetworksLayoutBinding.initHeader() {
    wifiProvisionPageTitle.text =
        root.context.getString(R.string.camera_installations_select_network)
    wifiProvisionPageTitle.visibility = View.VISIBLE
}

fun ScanWifiNetworksLayoutBinding.displayNoNetworksContainer() {
    noScannedNetworksContainerRow.visibility = View.VISIBLE
    waitingForResponse.visibility = View.GONE
    rvScannedWifiNetworks.visibility = View.GONE
}

fun ScanWifiNetworksLayoutBinding.displayScannedWifiNetworks() {
    waitingForResponse.visibility = View.GONE
    noScannedNetworksContainerRow.visibility = View.GONE
    rvScannedWifiNetworks.visibility = View.VISIBLE
}

fun ScanWifiNetworksLayoutBinding.showWaitingForNetworks() {
    // Only this function makes root visible. It leaves rvScannedWifiNetworks unchanged, so an
    // earlier list keeps its visibility while the waiting indicator shows.
    root.visibility = View.VISIBLE
    waitingForResponse.visibility = View.VISIBLE
    noScannedNetworksContainerRow.visibility = View.GONE
}
