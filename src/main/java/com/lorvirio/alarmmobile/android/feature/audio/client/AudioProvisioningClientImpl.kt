/*
 * Implements AudioProvisioningClient over AlarmClientImpl by queueing two requests: one sets up
 * the audio controllers of a connection type, the other reads the controller list. Updates from
 * either request class count as relevant to this client.
 */
package com.lorvirio.alarmmobile.android.feature.audio.client

import com.lorvirio.alarmmobile.android.feature.audio.businessobject.ConnectionTypeEnum
import com.lorvirio.alarmmobile.android.feature.audio.webservice.listener.InitializeAllAudioControllersRequestListener
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.InitializeAllAudioControllersRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * The set-up request's listener starts the polling that brings the new controllers in; the
 * controller list comes back as a GetAudioControllersResponse, by request or by that polling.
 */
class AudioProvisioningClientImpl(
    alarmApplication: AlarmApplication,
    requestProcessor: IRequestProcessor,
    clientListener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(alarmApplication, requestProcessor, clientListener), AudioProvisioningClient {

    /**
     * Only these two canonical class names match; any other name, a subclass's included, gives
     * false.
     */
    override fun isUpdateRelevant(className: String): Boolean =
        className == GetAudioControllersRequest::class.java.canonicalName ||
            className == InitializeAllAudioControllersRequest::class.java.canonicalName

    override fun initializeAudioControllers(customerId: Int, controllerType: ConnectionTypeEnum) {
        // The type travels as its int, so SONOS_CLOUD is sent as 3 and UNKNOWN as 0.
        val request = InitializeAllAudioControllersRequest(customerId, controllerType.toInt())
        // The listener is built from the very request being queued, together with the application.
        queueBaseModelRequest(request, InitializeAllAudioControllersRequestListener(request, mAlarmApplication))
    }

    override fun getAudioControllers(customerId: Int) {
        // Queued with no listener of its own.
        queueBaseModelRequest(GetAudioControllersRequest(customerId))
    }
}
