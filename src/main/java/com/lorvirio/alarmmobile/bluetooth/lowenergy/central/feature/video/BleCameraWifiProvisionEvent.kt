/*
 * Events reported during camera Wi-Fi provisioning over BLE, from cameras found by a BLE scan and
 * raw network scan text to the final connect outcome, where a failure carries a typed error.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video

import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model.BleCameraWifiConnectResultError

sealed class BleCameraWifiProvisionEvent {
    class CameraScanResultsFromBleScan(val cameraScanResults: List<CameraScanResult>) : BleCameraWifiProvisionEvent()
    class CameraWifiNetworkScanResultReceived(val scanResult: String) : BleCameraWifiProvisionEvent()
    object CameraConnectedToWifi : BleCameraWifiProvisionEvent()
    class CameraFailedToConnectToWifi(val error: BleCameraWifiConnectResultError) : BleCameraWifiProvisionEvent()
}
