package events

import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.BleCameraWifiProvisionerListener

/**
 * Tells a listener that the camera joined the Wi-Fi network.
 */
internal object ConnectedToWifiNotification : (BleCameraWifiProvisionerListener) -> Unit {
    override fun invoke(listener: BleCameraWifiProvisionerListener) {
        listener.cameraConnectedToWifiSuccessfully()
    }
}
