/*
 * Packs one list of camera scan results into a function value; each listener it is invoked with
 * gets that same list.
 */
package events

import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.BleCameraWifiProvisionerListener
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.CameraScanResult

/**
 * Tells a listener which cameras the BLE scan found.
 */
internal class CameraKeysNotification(private val cams: List<CameraScanResult>) : (BleCameraWifiProvisionerListener) -> Unit {
    override fun invoke(listener: BleCameraWifiProvisionerListener) {
        // The list goes on as given, not copied, so every listener sees one shared instance.
        listener.cameraScanResultsFromBleScan(cams)
    }
}
