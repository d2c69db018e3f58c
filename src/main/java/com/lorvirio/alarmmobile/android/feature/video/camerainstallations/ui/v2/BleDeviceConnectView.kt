/*
 * Outcomes of a BLE connection attempt that the presenter reports: success, pairing failure and
 * Bluetooth off.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationViewV2

interface BleDeviceConnectView : BaseInstallationViewV2 {
    fun launchWifiProvisioningScreens()
    fun showPairingFailedScreen()
    fun showBluetoothNotEnabledScreen()
}
