/*
 * Queues the get and set test mode requests through the base client's queueBaseModelRequest.
 * isUpdateRelevant compares an update's request name with the canonical class names of these two
 * requests, so only their replies count as relevant to this client.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration.client

import com.lorvirio.alarmmobile.android.feature.csintegration.webservice.GetSystemTestModeRequest
import com.lorvirio.alarmmobile.android.feature.csintegration.webservice.SetSystemTestModeRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Sends GetSystemTestMode and SetSystemTestMode and hands their replies to the presenter.
 */
class CsSystemTestModeClientImpl(alarmApplication: AlarmApplication, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener) :
    AlarmClientImpl(alarmApplication, requestProcessor, listener), CsSystemTestModeClient {

    /**
     * Any other name, null included, is not relevant.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean =
        requestName == GetSystemTestModeRequest::class.java.canonicalName ||
            requestName == SetSystemTestModeRequest::class.java.canonicalName

    override fun sendGetSystemTestModeRequest(customerId: Int) {
        queueBaseModelRequest(GetSystemTestModeRequest(customerId))
    }

    override fun sendSetSystemTestModeRequest(customerId: Int, turnOn: Boolean, durationHours: Int) {
        // durationHours is passed unchanged even when turnOn is false.
        queueBaseModelRequest(SetSystemTestModeRequest(customerId, turnOn, durationHours))
    }
}
