/*
 * Reports the outcome of a camera's Wi-Fi connect command to the provisioner's listeners and to
 * its event flow. Only WIFI_CONNECTED or VPN_CONNECTED counts as success. Any other result, and a
 * null result, is turned into an error code and sent as a failure.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video

import events.ConnectFailureNotification
import events.ConnectedToWifiNotification
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model.BleCameraWifiConnectResult
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model.BleCameraWifiConnectResultError
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model.isSuccessful

class EmitWifiConnectResultLambda(
    private val connectResult: BleCameraWifiConnectResult?,
    private val provisioner: BleCameraWifiProvisionerImpl
) {
    suspend operator fun invoke() {
        // A null result makes this `null == true`, which is false, so it takes the failure branch.
        if (connectResult?.isSuccessful == true) {
            provisioner.onEvent(
                provisioner.listeners,
                ConnectedToWifiNotification
            )

            provisioner.wifiProvisionEventFlow.emit(BleCameraWifiProvisionEvent.CameraConnectedToWifi)
        } else {
            // A result with no matching error code maps to UNKNOWN_ERROR, for example
            // REQUEST_ACCEPTED (0), CONNECTION_TIMED_OUT (8) or null; FAILED_CONNECTION (5) keeps
            // its own name.
            val error = BleCameraWifiConnectResultError.fromResult(connectResult)
            provisioner.onEvent(
                provisioner.listeners,
                ConnectFailureNotification(error)
            )

            provisioner.wifiProvisionEventFlow.emit(
                BleCameraWifiProvisionEvent.CameraFailedToConnectToWifi(error)
            )
        }
    }
}
