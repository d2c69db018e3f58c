/*
 * Implements the care-recipient calls on top of AlarmClientImpl. Each call asks
 * CareGiverRequestBuilder for a request object and hands it to the inherited
 * queueBaseModelRequest. isUpdateRelevant names the two request classes these calls build. A new
 * builder is made per instance unless the constructor is given one.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.GetAmbientCareReceiversListRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.GetAmbientEligibleCareReceiverLoginsRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class AmbientCareRecipientsClientImpl(
    application: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?,
    private val requestBuilder: CareGiverRequestBuilder = CareGiverRequestBuilder()
) : AlarmClientImpl(application, requestProcessor, listener), AmbientCareRecipientsClient {

    /**
     * Compares canonical class names, so only the list request and the eligible-logins request
     * give true. A null name never matches and gives false.
     */
    override fun isUpdateRelevant(requestClassCanonicalName: String?): Boolean {
        return requestClassCanonicalName == GetAmbientCareReceiversListRequest::class.java.canonicalName
                || requestClassCanonicalName == GetAmbientEligibleCareReceiverLoginsRequest::class.java.canonicalName
    }

    /**
     * The customer id is read from the application's selected customer when the call is made, not
     * passed in. The request therefore targets whichever customer is selected at queue time.
     */
    override fun doGetAmbientCareReceiversList(listener: BaseModelRequestListener<GetCareReceiversListResponse>?) {
        queueBaseModelRequest(
            requestBuilder.buildGetAmbientCareReceiversListRequest(mAlarmApplication.selectedCustomerId),
            listener
        )
    }

    /**
     * Queued with no per-call listener, so this method registers no typed callback for the
     * response.
     */
    override fun doGetAmbientEligibleCareReceiverLoginsRequest(careReceiverId: Int) {
        queueBaseModelRequest(
            requestBuilder.buildGetAmbientEligibleCareReceiverLoginsRequest(careReceiverId)
        )
    }
}
