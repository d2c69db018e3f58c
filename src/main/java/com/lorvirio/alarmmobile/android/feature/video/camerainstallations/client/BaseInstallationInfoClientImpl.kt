/*
 * Implements both installation info requests on top of AlarmClientImpl. Each one builds a request
 * stamped with the application's selected customer id, then hands it to the coroutine response
 * handler, which returns the typed response. The customer id is read on every call, so a customer
 * switch between calls changes which customer the next request targets.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceInformation
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.GetCameraInstallationInfoRequest
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.GetDeviceInstallationInfoRequest
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetCameraInstallationInfoResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetDeviceInstallationInfoResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Sends the installation info requests for the selected customer and suspends until each is
 * answered.
 */
class BaseInstallationInfoClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    clientListener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, clientListener), BaseInstallationInfoClient {

    override suspend fun sendGetCameraInstallationInfoRequest(deviceInformation: DeviceInformation): GetCameraInstallationInfoResponse {
        // The handler's result is returned directly; no mapping or error handling happens here.
        return coroutinesSyncResponseHandler.getResponse(
            GetCameraInstallationInfoRequest(mAlarmApplication.selectedCustomerId, deviceInformation)
        )
    }

    override suspend fun sendGetDeviceInstallationInfoRequest(deviceId: String, deviceType: String): GetDeviceInstallationInfoResponse {
        // The device id and type strings are passed through without any check, so empty values
        // reach the request as they are.
        return coroutinesSyncResponseHandler.getResponse(
            GetDeviceInstallationInfoRequest(mAlarmApplication.selectedCustomerId, deviceId, deviceType)
        )
    }

    /**
     * Answers false for every request name, including null.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean = false
}
