/*
 * Queues a GetMicroApiInfoRequest for the selected customer through the base client's request
 * queue. It treats only that request class as relevant for updates, so listeners of this client
 * hear about no other requests.
 */
package com.lorvirio.alarmmobile.android.microapi.client

import com.lorvirio.alarmmobile.android.microapi.webservice.request.GetMicroApiInfoRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

internal class MicroApiJwtClientImpl(
    private val application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), MicroApiJwtClient {

    /**
     * This compares canonical class names as strings, so a subclass of GetMicroApiInfoRequest
     * would not count as relevant.
     */
    override fun isUpdateRelevant(requestClass: String) =
        requestClass == GetMicroApiInfoRequest::class.java.canonicalName

    override fun doGetMicroApiInfoRequest() {
        // The customer id is read when the call is made.
        queueBaseModelRequest(GetMicroApiInfoRequest(application.selectedCustomerId))
    }
}
