/*
 * Queues the name check for the selected customer and model, and treats only answers to
 * ValidateCameraNameRequest as relevant.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.ValidateCameraNameRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Sends the camera name check for the selected customer; the answer goes to the listener.
 */
class InstallationClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), InstallationClient {

    /**
     * Passes modelName and deviceName unchanged; trimming or checking for an empty name is left to
     * the caller or the server.
     */
    override fun sendValidateCameraNameRequest(modelName: String, deviceName: String) {
        queueBaseModelRequest(ValidateCameraNameRequest(mAlarmApplication.selectedCustomerId, modelName, deviceName))
    }

    /**
     * A null name gives false, since a canonical class name is compared with it.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean =
        ValidateCameraNameRequest::class.java.canonicalName == requestName
}
