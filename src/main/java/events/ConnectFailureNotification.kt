package events

import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.BleCameraWifiProvisionerListener
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model.BleCameraWifiConnectResultError

/**
 * Tells a listener that the camera failed to join the Wi-Fi network, and why.
 */
internal class ConnectFailureNotification(private val error: BleCameraWifiConnectResultError) : (BleCameraWifiProvisionerListener) -> Unit {
    override fun invoke(listener: BleCameraWifiProvisionerListener) {
        listener.cameraFailedToConnectToWifi(error)
    }
}
