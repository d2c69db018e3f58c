/*
 * Announces a finished Wi-Fi network scan to listeners, then emits the buffered results as a
 * string on the event flow.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video

import events.WifiScanResultsNotification

class EmitWifiNetworkScanLambda(private val provisioner: BleCameraWifiProvisionerImpl) {
    suspend operator fun invoke() {
        provisioner.onEvent(
            provisioner.listeners,
            WifiScanResultsNotification(provisioner)
        )

        val event = BleCameraWifiProvisionEvent.CameraWifiNetworkScanResultReceived(
            provisioner.bufferedScanResults.toString()
        )
        provisioner.wifiProvisionEventFlow.emit(event)

        // Clears the buffer only after both sends, so the next scan starts from empty.
        provisioner.bufferedScanResults.clear()
    }
}
