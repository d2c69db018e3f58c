/*
 * Extension functions on ScanBleDeviceLayoutBinding that switch the Bluetooth scan screen between
 * its loading state and its list of scanned devices. showScanningLoadingPage fills the title,
 * descriptions and an animated GIF and shows loadingViewGroup. showScannedDevicesView rewrites the
 * title and descriptions, hides loadingViewGroup and shows multipleScannedDeviceViewGroup. The
 * connect button is toggled separately.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util

import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ScanBleDeviceLayoutBinding
import com.lorvirio.alarmmobile.android.util.disableButton
import com.lorvirio.alarmmobile.android.util.enableButton
import com.bumptech.glide.Glide

internal fun ScanBleDeviceLayoutBinding.showScanningLoadingPage() {
    val context = root.context
    title.text = context.getString(R.string.camera_installation_scan_ble_device_loading_title)
    // asGif makes Glide decode the drawable as an animated GIF, so it plays in pageGif instead of
    // showing a single frame.
    Glide.with(context)
        .asGif()
        .load(R.drawable.ble_device_connection_loading)
        .into(pageGif)
    mainDescription.text = context.getString(R.string.camera_installation_scan_ble_device_loading_main_description)
    secondaryDescription.text = context.getString(R.string.camera_installation_scan_ble_device_loading_secondary_description)
    // multipleScannedDeviceViewGroup is left as it is here; only the loading group is shown.
    loadingViewGroup.visibility = View.VISIBLE
}

internal fun ScanBleDeviceLayoutBinding.showScannedDevicesView() {
    val context = root.context
    title.text = context.getString(R.string.camera_installation_multiple_ble_device_scanned_page_title)
    mainDescription.text = context.getString(R.string.camera_installation_multiple_ble_device_scanned_page_main_description)
    multipleScannedDeviceDescription.text = context.getString(R.string.camera_installation_multiple_ble_device_scanned_page_secondary_description)

    // Hiding the loading group first and then showing the list leaves the list as the only content
    // group shown.
    loadingViewGroup.visibility = View.GONE
    multipleScannedDeviceViewGroup.visibility = View.VISIBLE
}

internal fun ScanBleDeviceLayoutBinding.disableConnectButton() {
    connectButton.disableButton()
}

internal fun ScanBleDeviceLayoutBinding.enableConnectButton() {
    connectButton.enableButton()
}
