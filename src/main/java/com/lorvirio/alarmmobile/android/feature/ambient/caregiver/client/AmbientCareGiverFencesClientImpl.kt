/*
 * Queues the place requests of a care receiver's screen: the account's places, the care receiver's
 * place list and the setting of their primary place. Updates are claimed only for those three
 * request types. Each call hands its arguments unchanged to the shared CareGiverRequestBuilder and
 * queues the result as a base model request.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.GetAmbientCareReceiverFenceListRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.SetAmbientCareReceiverPrimaryFenceRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetAllFencesForCustomerRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * The builder defaults to a new CareGiverRequestBuilder; another one can be passed in, and all
 * three calls use it.
 */
class AmbientCareGiverFencesClientImpl(
    application: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?,
    private val requestBuilder: CareGiverRequestBuilder = CareGiverRequestBuilder()
) : AlarmClientImpl(application, requestProcessor, listener), AmbientCareGiverFencesClient {

    /**
     * Includes the set request, so the primary-place reply counts as relevant alongside the two
     * list replies.
     */
    override fun isUpdateRelevant(requestClassCanonicalName: String?): Boolean {
        return requestClassCanonicalName == GetAllFencesForCustomerRequest::class.java.canonicalName
                || requestClassCanonicalName == GetAmbientCareReceiverFenceListRequest::class.java.canonicalName
                || requestClassCanonicalName == SetAmbientCareReceiverPrimaryFenceRequest::class.java.canonicalName
    }

    override fun doGetAllFencesForCustomerRequest(customerId: Int) {
        queueBaseModelRequest(requestBuilder.buildGetAllFencesForCustomerRequest(customerId))
    }

    override fun doGetAmbientCareReceiverFenceListRequest(customerId: Int, careReceiverId: Int) {
        queueBaseModelRequest(requestBuilder.buildGetAmbientCareReceiverFenceListRequest(customerId, careReceiverId))
    }

    override fun doSetAmbientCareReceiverPrimaryFenceRequest(customerId: Int, careReceiverId: Int, fenceId: Long) {
        // fenceId is a Long, unlike the Int customer and care receiver ids, and goes to the
        // builder as given.
        queueBaseModelRequest(requestBuilder.buildSetAmbientCareReceiverPrimaryFenceRequest(customerId, careReceiverId, fenceId))
    }
}
