/*
 * Implements the login-information calls on AlarmClientImpl, and every call follows one path. The
 * CareGiverRequestBuilder turns the ids into a request object, adding the period for the summary
 * call. The inherited queueBaseModelRequest then sends that request with the caller's optional
 * listener. isUpdateRelevant lists exactly the three request classes these calls build, so when a
 * call is added here, its class belongs in that list too.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.DeleteAmbientCareReceiverProfilePictureRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.GetAmbientCareReceiverEventsSummaryRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.RemoveAmbientCareReceiverRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.DeleteAmbientCareReceiverProfilePictureResponse
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientCareReceiverEventsSummaryResponse
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.RemoveAmbientCareReceiverResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class AmbientLoginInformationClientImpl(
    application: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?,
    private var requestBuilder: CareGiverRequestBuilder = CareGiverRequestBuilder()
) : AlarmClientImpl(application, requestProcessor, listener), AmbientLoginInformationClient {

    /**
     * Compares canonical class names, so it answers true only for the remove, events-summary and
     * delete-picture requests. A null or unknown name gives false.
     */
    override fun isUpdateRelevant(requestClassCanonicalName: String?): Boolean {
        return requestClassCanonicalName == RemoveAmbientCareReceiverRequest::class.java.canonicalName
                || requestClassCanonicalName == GetAmbientCareReceiverEventsSummaryRequest::class.java.canonicalName
                || requestClassCanonicalName == DeleteAmbientCareReceiverProfilePictureRequest::class.java.canonicalName
    }

    /**
     * The ids are passed through unchecked, so a zero or negative id reaches the builder as it is.
     */
    override fun doRemoveAmbientCareReceiverRequest(
        customerId: Int,
        careReceiverId: Int,
        listener: BaseModelRequestListener<RemoveAmbientCareReceiverResponse>?
    ) {
        queueBaseModelRequest(
            requestBuilder.buildRemoveAmbientCareReceiverRequest(customerId, careReceiverId),
            listener
        )
    }

    /**
     * When the listener is null, the request is still queued, but this method registers no typed
     * callback for it.
     */
    override fun doDeleteAmbientCareReceiverProfilePictureRequest(
        customerId: Int,
        careReceiverId: Int,
        listener: BaseModelRequestListener<DeleteAmbientCareReceiverProfilePictureResponse>?
    ) {
        queueBaseModelRequest(
            requestBuilder.buildDeleteAmbientCareReceiverProfilePictureRequest(customerId, careReceiverId),
            listener
        )
    }

    /**
     * The period is passed through with no range check, so a zero or negative value reaches the
     * builder unchanged.
     */
    override fun doGetAmbientCareReceiverEventsSummaryRequest(
        customerId: Int,
        careReceiverId: Int,
        summaryPeriod: Int,
        listener: BaseModelRequestListener<GetAmbientCareReceiverEventsSummaryResponse>?
    ) {
        queueBaseModelRequest(
            requestBuilder.buildGetAmbientCareReceiverEventsSummaryRequest(
                customerId,
                careReceiverId,
                summaryPeriod
            ),
            listener
        )
    }
}
