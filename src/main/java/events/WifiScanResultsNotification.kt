package events

import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.BleCameraWifiProvisionerImpl
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.BleCameraWifiProvisionerListener

/**
 * Tells a listener the Wi-Fi networks the camera found, as the raw text buffered from its scan
 * result chunks.
 */
internal class WifiScanResultsNotification(private val provisioner: BleCameraWifiProvisionerImpl) : (BleCameraWifiProvisionerListener) -> Unit {
    override fun invoke(listener: BleCameraWifiProvisionerListener) {
        listener.onCameraScanWifiNetworksResultReceived(provisioner.bufferedScanResults.toString())
    }
}
