/*
 * Fetches the device name rule for a model through a suspending call rather than the listener
 * queue. The request is built for the customer selected at call time and handed to
 * coroutinesSyncResponseHandler, whose typed response becomes the return value.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.GetDeviceNameValidationRegExInfoRequest
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetDeviceNameValidationRegExInfoResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Sends the device name rule request for the selected customer and suspends until it is answered.
 */
class NameDeviceValidationRegexInfoClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    clientListener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, clientListener), NameDeviceValidationRegexInfoClient {

    /**
     * Must be called from a coroutine; the caller is suspended until the response is available.
     */
    override suspend fun doGetDeviceNameValidationRegExInfoRequest(modelName: String): GetDeviceNameValidationRegExInfoResponse {
        val request = GetDeviceNameValidationRegExInfoRequest(mAlarmApplication.selectedCustomerId, modelName)
        // The response type is inferred from the declared return type of this method.
        return coroutinesSyncResponseHandler.getResponse(request)
    }

    /**
     * Only this single request class counts as relevant.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean =
        GetDeviceNameValidationRegExInfoRequest::class.java.canonicalName == requestName
}
