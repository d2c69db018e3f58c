/*
 * Switches the manual Wi-Fi setup layout between a waiting indicator and the entry form, and can
 * prefill the form with a network already chosen. The first three functions each show exactly one
 * of waitingForResponse and manualWifiEntryGroup.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils

import android.view.View
import com.lorvirio.alarmmobile.android.databinding.ManualWifiSetupLayoutBinding

fun ManualWifiSetupLayoutBinding.showLoading() {
    waitingForResponse.visibility = View.VISIBLE
    manualWifiEntryGroup.visibility = View.GONE
}

fun ManualWifiSetupLayoutBinding.displayManualWifiSetupScreen() {
    waitingForResponse.visibility = View.GONE
    manualWifiEntryGroup.visibility = View.VISIBLE
}

fun ManualWifiSetupLayoutBinding.updateUiWithSelectedNetwork(networkName: String) {
    waitingForResponse.visibility = View.GONE

    manualWifiEntryGroup.visibility = View.VISIBLE
    dropdownOptionsGroup.visibility = View.GONE
    // Disabling both the layout and the field stops edits to the prefilled network name.
    wifiSsidLayout.isEnabled = false
    wifiSsid.isEnabled = false
    wifiSsid.setText(networkName)
}

/**
 * The value is applied unchanged to all three views, so callers pass View.VISIBLE, View.INVISIBLE
 * or View.GONE.
 */
fun ManualWifiSetupLayoutBinding.updateAlgorithmSpinnerVisibility(visibility: Int) {
    wifiPasswordLayout.visibility = visibility
    algorithmSpinner.visibility = visibility
    algorithmSpinnerLabel.visibility = visibility
}
