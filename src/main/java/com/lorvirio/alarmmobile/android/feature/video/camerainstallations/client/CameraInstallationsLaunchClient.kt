package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Sends the requests that decide where the camera installation flow starts.
 */
interface CameraInstallationsLaunchClient : AlarmClient {

    /**
     * Asks whether the given model may be installed.
     */
    fun sendGetAuthorizedCameraModelsRequest(modelName: String)

    /**
     * Asks which cameras of the given video device types on the network are not installed yet.
     */
    fun sendGetAllUninstalledDevicesRequest(videoDeviceTypes: List<Int>)
}
