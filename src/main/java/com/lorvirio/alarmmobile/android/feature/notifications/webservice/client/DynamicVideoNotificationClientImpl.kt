/*
 * Sends the rich video notification's saved-clip request for the customer selected at send time
 * and queues it through AlarmClientImpl. Through isUpdateRelevant it claims as its own only the
 * replies to GetSavedClipByOVReadyEventRequest.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.webservice.client

import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.request.GetSavedClipByOVReadyEventRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class DynamicVideoNotificationClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), DynamicVideoNotificationClient {

    /**
     * Compares canonical class names, so a null name or the name of any other request gives false.
     */
    override fun isUpdateRelevant(requestClassName: String?) =
        requestClassName == GetSavedClipByOVReadyEventRequest::class.java.canonicalName

    override fun sendGetSavedClipByOVReadyEventRequest(correlatedId: Long, eventTypeId: Int) {
        queueBaseModelRequest(
            GetSavedClipByOVReadyEventRequest(mAlarmApplication.selectedCustomerId, correlatedId, eventTypeId)
        )
    }
}
