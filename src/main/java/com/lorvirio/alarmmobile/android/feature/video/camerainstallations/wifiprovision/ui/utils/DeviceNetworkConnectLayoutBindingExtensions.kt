/*
 * Switches the device network connect layout between a connecting page and a connection-failure
 * page. Both functions write the same title string, replace the image and main description, and
 * show or hide the secondary description and both retry buttons together. Each function sets every
 * one of these views, so either page can follow the other without leftovers.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils

import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.DeviceNetworkConnectLayoutBinding
import com.bumptech.glide.Glide

fun DeviceNetworkConnectLayoutBinding.showConnectingPage() {
    with(root.context) {
        with(title) {
            text = getString(R.string.camera_installation_device_network_connecting_title)
        }
        // Glide loads the drawable as an animated GIF into pageImage.
        Glide.with(this).asGif().load(R.drawable.device_network_connecting).into(pageImage)
        mainDescription.text =
            getString(R.string.camera_installation_device_network_connecting_description)
        // GONE rather than INVISIBLE, so these views take no layout space while connecting.
        secondaryDescription.visibility = View.GONE
        selectAnotherNetworkButton.visibility = View.GONE
        reenterPasswordButton.visibility = View.GONE
    }
}

fun DeviceNetworkConnectLayoutBinding.showConnectionFailurePage() {
    with(root.context) {
        with(title) {
            text = getString(R.string.camera_installation_device_network_connecting_title)
        }
        pageImage.setImageResource(R.drawable.device_network_connection_fail)
        mainDescription.text =
            getString(R.string.camera_installation_device_network_connection_failed_main_description)

        // Only the failure page shows these three views; the connecting page hides all of them.
        secondaryDescription.visibility = View.VISIBLE
        selectAnotherNetworkButton.visibility = View.VISIBLE
        reenterPasswordButton.visibility = View.VISIBLE
    }
}
