/*
 * Parcelable states of the BLE scan page: a scan still running, or a finished list of
 * CameraScanResult entries to display.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

import android.os.Parcelable
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.CameraScanResult
import kotlinx.parcelize.Parcelize

sealed class BleScanDevicePageUiState : Parcelable {

    @Parcelize
    class BleScannedDeviceListReceived(
        val scannedDeviceList: List<CameraScanResult>
    ) : BleScanDevicePageUiState()

    @Parcelize
    object ScanningForDevices : BleScanDevicePageUiState()
}
