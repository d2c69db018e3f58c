/*
 * Queues the three requests of a care receiver's detail screen and claims updates of exactly those
 * three request types. Two go through queueBaseModelRequest. The participant id request goes
 * through queueBaseRequest with a listener of its own.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.GetAmbientCareReceiverEventsSummaryRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.GetParticipantIdForCareReceiverRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetAllFencesForCustomerRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class AmbientCareGiverDetailInfoClientImpl(
    application: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?,
    private val requestBuilder: CareGiverRequestBuilder = CareGiverRequestBuilder()
) : AlarmClientImpl(application, requestProcessor, listener), AmbientCareGiverDetailInfoClient {

    /**
     * A name must equal one of the three request classes' canonical names; anything else, null
     * included, is not this client's update.
     */
    override fun isUpdateRelevant(requestClassCanonicalName: String?): Boolean {
        return requestClassCanonicalName == GetAmbientCareReceiverEventsSummaryRequest::class.java.canonicalName
                || requestClassCanonicalName == GetAllFencesForCustomerRequest::class.java.canonicalName
                || requestClassCanonicalName == GetParticipantIdForCareReceiverRequest::class.java.canonicalName
    }

    override fun doGetAmbientCareReceiverEventsSummaryRequest(careReceiverId: Int, summaryPeriod: Int) {
        // The customer comes from the application's selected customer, not from the caller, so
        // only the care receiver and the period are passed in.
        queueBaseModelRequest(
            requestBuilder.buildGetAmbientCareReceiverEventsSummaryRequest(mAlarmApplication.selectedCustomerId, careReceiverId, summaryPeriod)
        )
    }

    override fun doGetAllFencesForCustomerRequest(customerId: Int) {
        queueBaseModelRequest(requestBuilder.buildGetAllFencesForCustomerRequest(customerId))
    }

    override fun doGetParticipantIdForCareReceiver(careReceiverId: Int) {
        val request = requestBuilder.buildGetParticipantIdForCareReceiverRequest(careReceiverId)
        // Unlike the other two calls, this one is paired with a listener that
        // buildMicroApiRequestListener makes from the same request and the application.
        queueBaseRequest(request, requestBuilder.buildMicroApiRequestListener(request, mAlarmApplication))
    }
}
