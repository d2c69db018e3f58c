/*
 * Severe weather alert client that queues a SilencePanelRequest carrying the customer id and
 * command through the base client's request queue, and treats as relevant only the updates whose
 * request name is that request's canonical class name.
 */
package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.client

import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.request.SWACommandRequestEnum
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.request.SilencePanelRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Sends SilencePanel and hands its reply, and the dashboard's alert, to the presenter.
 */
class SWAClientImpl(alarmApplication: AlarmApplication, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener) :
    AlarmClientImpl(alarmApplication, requestProcessor, listener), SWAClient {

    /**
     * The name is compared by equality, so a null or any other request name is not relevant.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean =
        requestName == SilencePanelRequest::class.java.canonicalName

    override fun silenceSWARequest(customerId: Int, command: SWACommandRequestEnum) {
        queueBaseModelRequest(SilencePanelRequest(customerId, command))
    }
}
