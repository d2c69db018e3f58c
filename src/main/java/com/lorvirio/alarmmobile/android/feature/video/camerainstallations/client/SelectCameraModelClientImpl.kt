/*
 * Builds and queues web requests for authorized camera models, authorized device models and ONVIF
 * installation info, each tied to the customer currently selected in the application. Each send
 * method creates one request object and hands it to queueBaseModelRequest, inherited from
 * AlarmClientImpl. When updates come back, isUpdateRelevant accepts only those whose request name
 * matches the canonical class name of one of these three request types.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.GetAuthorizedCameraModelsRequest
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.GetAuthorizedDeviceModelsRequest
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.GetONVIFInstallationInfoRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Sends requests to retrieve authorized camera models
 */
class SelectCameraModelClientImpl(application: AlarmApplication,
                                  requestProcessor: IRequestProcessor,
                                  listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), SelectCameraModelClient {

    /**
     * Sends a request to determine the authorized camera models
     */
    override fun sendGetAuthorizedCameraModelsRequest(videoTypes: List<Int>, modelName: String) {
        // The customer id is read at send time, so changing the selected customer before the call
        // changes whose models are requested; callers that omit the arguments get the interface
        // defaults, an empty type list and an empty model name.
        val request = GetAuthorizedCameraModelsRequest(mAlarmApplication.selectedCustomerId, videoTypes, modelName)
        queueBaseModelRequest(request)
    }

    /**
     * Sends a request to retrieve the device information needed for onvif installation
     */
    override fun sendGetONVIFInstallationInfoRequest() {
        val request = GetONVIFInstallationInfoRequest(mAlarmApplication.selectedCustomerId)
        queueBaseModelRequest(request)
    }

    /**
     * Sends a request to retrieve supported device models
     */
    override fun sendGetAuthorizedDeviceModelsRequest() {
        val request = GetAuthorizedDeviceModelsRequest(mAlarmApplication.selectedCustomerId)
        queueBaseModelRequest(request)
    }

    /**
     * Requests are matched by the canonical class name, so any new request type sent from this
     * client must be added here or its updates are reported as not relevant; a null name falls
     * through to else and gives false.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean {
        return when (requestName) {
            GetONVIFInstallationInfoRequest::class.java.canonicalName -> true
            GetAuthorizedCameraModelsRequest::class.java.canonicalName -> true
            GetAuthorizedDeviceModelsRequest::class.java.canonicalName -> true
            else -> false
        }
    }

}
