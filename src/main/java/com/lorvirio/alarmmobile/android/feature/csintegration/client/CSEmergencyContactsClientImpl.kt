/*
 * Queues the two central station contact requests through the base client's queueBaseModelRequest.
 * isUpdateRelevant compares an incoming update's request name with the canonical class names of
 * those two requests, so only their replies count as relevant to this client.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration.client

import com.lorvirio.alarmmobile.android.feature.csintegration.webservice.GetCSContactListRequest
import com.lorvirio.alarmmobile.android.feature.csintegration.webservice.SetCSContactsOrderRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Sends GetCSContactList and SetCSContactsOrder and hands their replies to the presenter.
 */
class CSEmergencyContactsClientImpl(alarmApplication: AlarmApplication, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener) :
    AlarmClientImpl(alarmApplication, requestProcessor, listener), CSEmergencyContactsClient {

    /**
     * Any other name, null included, is not relevant.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean =
        requestName == GetCSContactListRequest::class.java.canonicalName ||
            requestName == SetCSContactsOrderRequest::class.java.canonicalName

    override fun sendGetCSContactListRequest(customerId: Int) {
        queueBaseModelRequest(GetCSContactListRequest(customerId))
    }

    override fun sendSetCSContactsOrderRequest(customerId: Int, contactIds: List<Int>, ecvContactIds: List<Int>) {
        // Both id lists are handed over unchanged, in the order the caller built them.
        queueBaseModelRequest(SetCSContactsOrderRequest(customerId, contactIds, ecvContactIds))
    }
}
