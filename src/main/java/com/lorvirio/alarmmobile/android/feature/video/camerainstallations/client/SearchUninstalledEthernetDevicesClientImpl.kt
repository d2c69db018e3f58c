/*
 * Queues the two search requests, one by MAC address and one for all uninstalled devices of the
 * given types, each for the customer selected at call time. Both answers go to the single
 * listener, and isUpdateRelevant accepts exactly those two request classes.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.GetAllUninstalledDevicesInCurrentNetworkRequest
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request.GetDeviceByMacAddressRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Sends the search requests for the selected customer; answers go to the listener.
 */
class SearchUninstalledEthernetDevicesClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), SearchUninstalledEthernetDevicesClient {

    /**
     * Passes the MAC address as given; normalizing separators or case is left to the caller.
     */
    override fun sendGetDeviceByMacAddressRequest(macAddress: String) {
        queueBaseModelRequest(GetDeviceByMacAddressRequest(mAlarmApplication.selectedCustomerId, macAddress))
    }

    /**
     * The type list is forwarded unchanged; an empty list is not treated specially here.
     */
    override fun sendGetAllUninstalledDevicesRequest(videoDeviceTypes: List<Int>) {
        queueBaseModelRequest(
            GetAllUninstalledDevicesInCurrentNetworkRequest(mAlarmApplication.selectedCustomerId, videoDeviceTypes)
        )
    }

    /**
     * Matching is by canonical class name; null or any other name gives false.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean {
        return when (requestName) {
            GetDeviceByMacAddressRequest::class.java.canonicalName -> true
            GetAllUninstalledDevicesInCurrentNetworkRequest::class.java.canonicalName -> true
            else -> false
        }
    }
}
