/*
 * Implements AudioClient over AlarmClientImpl: asking for controllers queues a
 * GetAudioControllersRequest, and only updates from that request class count as relevant.
 */
package com.lorvirio.alarmmobile.android.feature.audio.client

import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * The controller list comes back to the listener as a GetAudioControllersResponse.
 */
class AudioClientImpl(
    alarmApplication: AlarmApplication,
    requestProcessor: IRequestProcessor,
    clientListener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(alarmApplication, requestProcessor, clientListener), AudioClient {

    /**
     * Any other name, a subclass's included, gives false.
     */
    override fun isUpdateRelevant(className: String): Boolean =
        className == GetAudioControllersRequest::class.java.canonicalName

    override fun getAudioControllers(customerId: Int) {
        // Queued with no listener, and the customer id goes into the request unchanged.
        queueBaseModelRequest(GetAudioControllersRequest(customerId))
    }
}
