/*
 * Builds the configure page's five requests, each for the customer selected when the call is made,
 * and queues them through AlarmClientImpl's queueBaseModelRequest. One instance serves the
 * presenter and the progress pollers, so isUpdateRelevant accepts answers of all five request
 * classes alike, and telling them apart is left to the listeners. The two progress requests carry
 * the cameras or devices to ask about, while the uninstalled-devices and list requests carry only
 * the customer.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.DeviceProgressInputsList
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.GetAllUninstalledDevicesInCurrentNetworkRequest
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.GetCameraInstallationProgressRequest
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.GetDeviceInstallationProgressRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.request.GetCameraListRequest
import com.lorvirio.alarmmobile.android.webservice.request.GetDoorbellCameraListRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Sends the configure page's requests for the selected customer; answers go to the listener (the
 * presenter and both progress pollers).
 */
class ConfigureCameraClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), ConfigureCameraClient {

    /**
     * Sends the identifiers as given; deduplicating or skipping an empty list is up to the caller.
     */
    override fun sendGetCameraInstallationProgressRequest(identifiers: List<String>) {
        queueBaseModelRequest(GetCameraInstallationProgressRequest(mAlarmApplication.selectedCustomerId, identifiers))
    }

    override fun sendGetDeviceInstallationProgressRequest(inputs: DeviceProgressInputsList) {
        queueBaseModelRequest(GetDeviceInstallationProgressRequest(mAlarmApplication.selectedCustomerId, inputs))
    }

    /**
     * Unlike the launch and search clients, passes no video device types, only the customer.
     */
    override fun sendGetAllUninstalledDevicesInCurrentNetworkRequest() {
        queueBaseModelRequest(GetAllUninstalledDevicesInCurrentNetworkRequest(mAlarmApplication.selectedCustomerId))
    }

    /**
     * Queues a fresh camera list request; the refreshed list arrives through the listener like any
     * other answer.
     */
    override fun updateCameraList() {
        queueBaseModelRequest(GetCameraListRequest(mAlarmApplication.selectedCustomerId))
    }

    override fun updateDoorbellList() {
        queueBaseModelRequest(GetDoorbellCameraListRequest(mAlarmApplication.selectedCustomerId))
    }

    /**
     * The five canonical names share one branch; adding a request to this client needs its name
     * here too, or its answer counts as not relevant.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean {
        return when (requestName) {
            GetCameraInstallationProgressRequest::class.java.canonicalName,
            GetDeviceInstallationProgressRequest::class.java.canonicalName,
            GetAllUninstalledDevicesInCurrentNetworkRequest::class.java.canonicalName,
            GetCameraListRequest::class.java.canonicalName,
            GetDoorbellCameraListRequest::class.java.canonicalName -> true
            else -> false
        }
    }
}
