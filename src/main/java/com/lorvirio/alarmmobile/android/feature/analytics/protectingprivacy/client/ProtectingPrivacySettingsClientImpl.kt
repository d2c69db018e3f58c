/*
 * Queues a web-service request that records a customer's third-party analytics authorization
 * status, and claims the updates produced by that request type. The base client handles sending
 * the request and notifying the listener.
 */
package com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.client

import com.lorvirio.alarmmobile.android.feature.analytics.webservice.request.SetThirdPartyAnalyticsAuthStatusRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class ProtectingPrivacySettingsClientImpl(
        application: AlarmApplication,
        requestProcessor: IRequestProcessor,
        listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), ProtectingPrivacySettingsClient {
    /**
     * A match needs the exact canonical class name of the request, so a null updateType never
     * matches.
     */
    override fun isUpdateRelevant(updateType: String?): Boolean {
        return SetThirdPartyAnalyticsAuthStatusRequest::class.java.canonicalName == updateType
    }

    /**
     * Hands the request to the base client's queue, so this call returns before the server
     * answers.
     */
    override fun sendThirdPartyAnalyticsAuthStatusRequest(customerId: Int, authStatus: Int) {
        queueBaseModelRequest(SetThirdPartyAnalyticsAuthStatusRequest(customerId, authStatus))
    }
}
