/*
 * Turns a customer id into a queued GetNoiseSensorsListRequest and lets only updates for that
 * request type through.
 */
package com.lorvirio.alarmmobile.android.feature.noisemonitor.client

import com.lorvirio.alarmmobile.android.feature.noisemonitor.webservices.request.GetNoiseSensorsListRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Queues the noise sensors' list request; its reply reaches the listener as an update.
 */
class NoiseClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), NoiseClient {

    override fun doGetNoiseSensorsListRequest(customerId: Int) {
        // Each call builds a new request for the id it is given; this class keeps no record of
        // earlier calls.
        queueBaseModelRequest(GetNoiseSensorsListRequest(customerId))
    }

    /**
     * Matches on the request class's canonical name; a null tag never matches.
     */
    override fun isUpdateRelevant(tag: String?): Boolean =
        tag == GetNoiseSensorsListRequest::class.java.canonicalName
}
