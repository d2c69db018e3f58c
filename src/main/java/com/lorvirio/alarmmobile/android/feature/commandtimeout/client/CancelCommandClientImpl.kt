/*
 * Queues a cancel-command request for a customer and event through the inherited request queue,
 * and claims only those updates whose caller id names that request type.
 */
package com.lorvirio.alarmmobile.android.feature.commandtimeout.client

import com.lorvirio.alarmmobile.android.feature.commandtimeout.webservice.request.CancelCommandRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class CancelCommandClientImpl(
        application: AlarmApplication?,
        requestProcessor: IRequestProcessor,
        listener: AlarmClient.AlarmClientListener?
) : AlarmClientImpl(application, requestProcessor, listener), CancelCommandClient {

    override fun isUpdateRelevant(callerId: String?): Boolean {
        // The match uses the request class's canonical name, so renaming or moving
        // CancelCommandRequest changes which caller ids pass, and a null caller id never matches.
        return callerId == CancelCommandRequest::class.java.canonicalName
    }

    override fun queueCommandCancelRequest(customerId: Int, eventId: Long) {
        CancelCommandRequest(customerId, eventId).apply {
            queueBaseModelRequest(this)
        }
    }
}
