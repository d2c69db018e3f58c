/*
 * Fetches eligible logins for one care receiver in two ways that share the builder. One is a
 * queued request that returns immediately. The other is a suspending call that sends the same kind
 * of request through the inherited coroutinesSyncResponseHandler and returns its typed response.
 * Unlike the sibling clients, this one requires a non-null application and listener.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.GetAmbientEligibleCareReceiverLoginsRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientEligibleCareReceiverLoginsResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class AmbientEligibleCareReceiverLoginsClientImpl (
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    clientListener: AlarmClient.AlarmClientListener,
    private val requestBuilder: CareGiverRequestBuilder = CareGiverRequestBuilder()
) : AlarmClientImpl(application, requestProcessor, clientListener), AmbientEligibleCareReceiverLoginsClient {

    /**
     * Matches only the eligible-logins request class by canonical name; a null name gives false.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean {
        return requestName == GetAmbientEligibleCareReceiverLoginsRequest::class.java.canonicalName
    }

    /**
     * No listener is passed, so this method registers no callback for the result.
     */
    override fun doGetAmbientEligibleCareReceiverLoginsRequest(careReceiverId: Int) {
        queueBaseModelRequest(
            requestBuilder.buildGetAmbientEligibleCareReceiverLoginsRequest(
                careReceiverId
            )
        )
    }

    /**
     * Builds a fresh request on every call, and suspends the caller until the handler returns the
     * response.
     */
    override suspend fun doGetAmbientEligibleCareReceiverLoginsResponse(careReceiverId: Int) =
        coroutinesSyncResponseHandler.getResponse<GetAmbientEligibleCareReceiverLoginsResponse>(
            requestBuilder.buildGetAmbientEligibleCareReceiverLoginsRequest(
                careReceiverId
            )
        )
}
