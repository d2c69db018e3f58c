/*
 * Queues the request for a care receiver's steps history and claims only updates of that request
 * type. The request itself comes from a CareGiverRequestBuilder.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.GetAmbientCareReceiverStepsHistoryListRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class AmbientCareGiverActivityHistoryClientImpl(
    application: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?,
    private val requestBuilder: CareGiverRequestBuilder = CareGiverRequestBuilder()
) : AlarmClientImpl(application, requestProcessor, listener), AmbientCareGiverActivityHistoryClient {

    /**
     * Matches by canonical class name, so a null name or any other request's name gives false.
     */
    override fun isUpdateRelevant(requestClassCanonicalName: String?): Boolean =
        requestClassCanonicalName == GetAmbientCareReceiverStepsHistoryListRequest::class.java.canonicalName

    override fun doGetAmbientCareReceiverStepsHistoryListRequest(customerId: Int, careReceiverId: Int) {
        // Both ids go to the builder unchanged; this client adds no customer of its own.
        queueBaseModelRequest(requestBuilder.buildGetAmbientCareReceiverStepsHistoryListRequest(customerId, careReceiverId))
    }
}
