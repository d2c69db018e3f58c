/*
 * Builds the two launch requests for the currently selected customer and hands each to
 * queueBaseModelRequest inherited from AlarmClientImpl, so the answers reach the listener passed
 * in. isUpdateRelevant names exactly those two request classes, so updates for any other request
 * are not treated as relevant by this client.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.GetAllUninstalledDevicesInCurrentNetworkRequest
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.GetAuthorizedCameraModelsRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Sends the launch requests for the selected customer; answers go to the listener.
 */
class CameraInstallationsLaunchClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), CameraInstallationsLaunchClient {

    /**
     * Reads selectedCustomerId at send time, so a customer switched between calls is picked up;
     * the second argument is always an empty list here.
     */
    override fun sendGetAuthorizedCameraModelsRequest(modelName: String) {
        queueBaseModelRequest(
            GetAuthorizedCameraModelsRequest(mAlarmApplication.selectedCustomerId, emptyList(), modelName)
        )
    }

    override fun sendGetAllUninstalledDevicesRequest(videoDeviceTypes: List<Int>) {
        queueBaseModelRequest(
            GetAllUninstalledDevicesInCurrentNetworkRequest(mAlarmApplication.selectedCustomerId, videoDeviceTypes)
        )
    }

    /**
     * Matches on canonical class names; a null or unlisted name falls to false.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean {
        return when (requestName) {
            GetAuthorizedCameraModelsRequest::class.java.canonicalName -> true
            GetAllUninstalledDevicesInCurrentNetworkRequest::class.java.canonicalName -> true
            else -> false
        }
    }
}
