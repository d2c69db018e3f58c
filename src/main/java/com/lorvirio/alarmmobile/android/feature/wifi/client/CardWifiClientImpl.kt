/*
 * Sends the router Wi-Fi card's web requests for the currently selected customer and tells the
 * base client which request results count as relevant updates. A profile list fetch goes through
 * queueBaseModelRequest. An enabled-state change for a profile goes through queueBaseRequest with
 * its own PausePlayProfileRequestListener, which also gets the list index.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.client

import com.lorvirio.alarmmobile.android.feature.wifi.webservice.listener.PausePlayProfileRequestListener
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.request.GetIQRouterDeviceListRequest
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.request.GetIQRouterDeviceProfilesListRequest
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.request.GetIQRouterWifiNetworksListRequest
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.request.SetIQRouterWifiDeviceProfileEnabledStateRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class CardWifiClientImpl(
    application: AlarmApplication, requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), CardWifiClient {

    /**
     * Matches on canonical class names: only the network list, profile list and device list
     * requests return true, and any other request class returns false.
     */
    override fun isUpdateRelevant(requestClass: String) = when (requestClass) {
        GetIQRouterWifiNetworksListRequest::class.java.canonicalName, GetIQRouterDeviceProfilesListRequest::class.java.canonicalName, GetIQRouterDeviceListRequest::class.java.canonicalName -> true
        else -> false
    }

    override fun makeGetProfilesListRequest() {
        // The customer id is read at call time, so a newly selected customer applies to the next
        // fetch.
        queueBaseModelRequest(GetIQRouterDeviceProfilesListRequest(mAlarmApplication.selectedCustomerId))
    }

    override fun makePauseProfileRequest(index: Int, profileId: String, enabled: Boolean) {
        // The index and enabled flag go into the request and are also handed to the listener with
        // the request object itself.
        val request = SetIQRouterWifiDeviceProfileEnabledStateRequest(mAlarmApplication.selectedCustomerId, index, profileId, enabled)
        queueBaseRequest(request, PausePlayProfileRequestListener(index, request, mAlarmApplication))
    }
}
