/*
 * Queues the WPS trigger request for the selected customer and treats only that request's results
 * as relevant updates.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.client

import com.lorvirio.alarmmobile.android.feature.wifi.webservice.request.SetIQRouterWifiNetworkTriggerWPSRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Unlike CardWifiClientImpl, this client accepts a null listener and passes it to AlarmClientImpl
 * unchanged.
 */
class QRCodeClientImpl(
    application: AlarmApplication, requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?
) : AlarmClientImpl(application, requestProcessor, listener), QRCodeClient {

    /**
     * Any other request class, including other router requests, returns false.
     */
    override fun isUpdateRelevant(requestClass: String) = when (requestClass) {
        SetIQRouterWifiNetworkTriggerWPSRequest::class.java.canonicalName -> true
        else -> false
    }

    override fun makeTriggerWPSRequest() {
        // The customer id is read when this is called, not when the client is built.
        queueBaseModelRequest(SetIQRouterWifiNetworkTriggerWPSRequest(mAlarmApplication.selectedCustomerId))
    }

}
