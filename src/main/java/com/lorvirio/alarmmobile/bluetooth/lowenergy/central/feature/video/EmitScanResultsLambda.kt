/*
 * Takes the camera keys gathered so far in the provisioner's scan map and publishes them twice:
 * first as a notification to listeners, then as an event on its flow.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video

import events.CameraKeysNotification

class EmitScanResultsLambda(private val provisioner: BleCameraWifiProvisionerImpl) {
    suspend operator fun invoke() {
        val cams = provisioner.accumulatedCameraScanMap.keys.toList()

        provisioner.onEvent(provisioner.listeners, CameraKeysNotification(cams))
        val event = BleCameraWifiProvisionEvent.CameraScanResultsFromBleScan(cams)
        provisioner.wifiProvisionEventFlow.emit(event)
    }
}
