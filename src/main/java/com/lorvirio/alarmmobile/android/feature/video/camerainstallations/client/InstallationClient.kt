package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Sends the requests of the camera naming page.
 */
interface InstallationClient : AlarmClient {

    /**
     * Asks whether the name may be given to a new camera of the model.
     */
    fun sendValidateCameraNameRequest(modelName: String, deviceName: String)
}
