/*
 * Controls the stored Wi-Fi credentials layout: its title, a waiting indicator, and the access
 * point and router sections. Each section's heading is shown or hidden together with its list
 * container.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils

import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.StoredWifiCredentialsLayoutBinding

fun StoredWifiCredentialsLayoutBinding.initHeader() {
    wifiProvisionPageTitle.text =
        root.context.getString(R.string.camera_installations_select_network)
    wifiProvisionPageTitle.visibility = View.VISIBLE
}

fun StoredWifiCredentialsLayoutBinding.showLoading() {
    waitingForResponse.visibility = View.VISIBLE
    // hideLoading does not restore this group, so it stays hidden after loading until other code
    // shows it.
    loadingViewGroup.visibility = View.GONE
}

fun StoredWifiCredentialsLayoutBinding.hideLoading() {
    waitingForResponse.visibility = View.GONE
}

fun StoredWifiCredentialsLayoutBinding.setAccessPointContainerVisibility(visibility: Int) {
    accessPointHeading.visibility = visibility
    accessPointsListContainer.visibility = visibility
}

fun StoredWifiCredentialsLayoutBinding.setRouterWifiContainerVisibility(visibility: Int) {
    copyNetworkSettingsHeading.visibility = visibility
    routersListContainer.visibility = visibility
}
