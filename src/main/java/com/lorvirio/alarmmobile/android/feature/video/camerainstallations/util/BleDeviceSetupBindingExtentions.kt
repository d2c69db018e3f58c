/*
 * Switches one BLE device setup layout binding between its scanning, permission-denied,
 * Bluetooth-off and pairing-failed pages by rewriting the same title, image, description views and
 * two action buttons. Because every page reuses these views, each function sets every view it
 * depends on: the scanning page hides the secondary description and misc button that the other
 * three pages turn on. The private helpers put text and a click listener on a button. Each public
 * function ends with showMainViewGroup, which only ever makes the main group visible.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util

import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.BleDeviceConnectionSetupLayoutBinding

/**
 * Page shown before a scan. Its one listener goes to the main button, and the misc button is set
 * to GONE so no handler from an earlier page can still be tapped.
 */
fun BleDeviceConnectionSetupLayoutBinding.showScanningPage(onClickListener: View.OnClickListener) {
    val context = this.root.context

    title.text = context.getString(R.string.camera_installation_scan_get_close_to_device_title)
    pageImage.setImageResource(R.drawable.ble_get_close_to_device)
    mainDescription.text = context.getString(R.string.camera_installation_scan_get_close_to_device_description)
    secondaryDescription.visibility = View.GONE
    scanPageMiscActionButton.visibility = View.GONE
    updateMainActionButton(
        context.getString(R.string.camera_installation_scan_ble_device_button_text),
        onClickListener
    )
    showMainViewGroup()
}


/**
 * Unlike the other pages, the caller supplies the title, description and image, while the
 * secondary text and both button labels are fixed here.
 */
fun BleDeviceConnectionSetupLayoutBinding.showBlePermissionNotGrantedPage(
    title: String,
    description: String,
    imageResource: Int,
    mainActionButtonOnClickListener: View.OnClickListener,
    miscActionButtonOnClickListener: View.OnClickListener,
) {
    val context = this.root.context

    // The title parameter shadows the binding's title view, so the view has to be reached through
    // this.
    this.title.text = title
    pageImage.setImageResource(imageResource)
    mainDescription.text = description
    secondaryDescription.apply {
        text = context.getString(R.string.camera_installation_scan_ble_permission_denied_secondary_description)
        visibility = View.VISIBLE
    }

    updateMiscActionButton(
        context.getString(R.string.camera_installation_scan_continue_without_bluetooth_button_text),
        miscActionButtonOnClickListener,
    )

    updateMainActionButton(
        context.getString(R.string.permission_go_to_settings),
        mainActionButtonOnClickListener,
    )

    showMainViewGroup()
}

fun BleDeviceConnectionSetupLayoutBinding.showBluetoothNotEnabledPage(
    mainActionButtonOnClickListener: View.OnClickListener,
    miscActionButtonOnClickListener: View.OnClickListener,
) {
    val context = this.root.context

    title.text = context.getString(R.string.camera_installation_scan_enable_bluetooth_title)
    pageImage.setImageResource(R.drawable.ble_enable_bluetooth_image)
    mainDescription.text =  context.getString(R.string.camera_installation_scan_enable_bluetooth_description)
    // Reuses the permission-denied page's secondary description string rather than a
    // Bluetooth-specific one.
    secondaryDescription.apply {
        text = context.getString(R.string.camera_installation_scan_ble_permission_denied_secondary_description)
        visibility = View.VISIBLE
    }

    updateMiscActionButton(
        context.getString(R.string.camera_installation_scan_continue_without_bluetooth_button_text),
        miscActionButtonOnClickListener,
    )

    updateMainActionButton(
        context.getString(R.string.camera_installation_scan_turn_on_bluetooth_button_text),
        mainActionButtonOnClickListener,
    )

    showMainViewGroup()
}

/**
 * Retry goes on the main button and troubleshooting on the misc button, and both listeners come
 * from the caller.
 */
fun BleDeviceConnectionSetupLayoutBinding.showPairingFailedView(
    mainActionButtonOnClickListener: View.OnClickListener,
    miscActionButtonOnClickListener: View.OnClickListener,
) {
    val context = this.root.context

    title.text = context.getString(R.string.camera_installation_ble_device_pairing_failed_title)
    pageImage.setImageResource(R.drawable.ble_camera_pairing_failed_image)
    mainDescription.text =  context.getString(R.string.camera_installation_ble_device_pairing_failed_main_description)
    secondaryDescription.apply {
        text = context.getString(R.string.camera_installation_ble_device_pairing_failed_secondary_description)
        visibility = View.VISIBLE
    }

    updateMiscActionButton(
        context.getString(R.string.camera_installation_troubleshoot_button),
        miscActionButtonOnClickListener,
    )

    updateMainActionButton(
        context.getString(R.string.camera_installation_retry),
        mainActionButtonOnClickListener,
    )

    showMainViewGroup()
}

private fun BleDeviceConnectionSetupLayoutBinding.updateMainActionButton(
    buttonText: String?,
    onClickListener: View.OnClickListener
) {
    // A view holds a single click listener, so setOnClickListener replaces whatever the previous
    // page left. Visibility is not changed here.
    scanPageMainActionButton.apply {
        text = buttonText
        setOnClickListener(onClickListener)
    }
}

private fun BleDeviceConnectionSetupLayoutBinding.updateMiscActionButton(
    buttonText: String?,
    onClickListener: View.OnClickListener
) {
    scanPageMiscActionButton.apply {
        text = buttonText
        setOnClickListener(onClickListener)
        // This has to be set on every call because showScanningPage sets the button to GONE.
        visibility = View.VISIBLE
    }
}

private fun BleDeviceConnectionSetupLayoutBinding.showMainViewGroup() {
    mainViewGroup.visibility = View.VISIBLE
}
