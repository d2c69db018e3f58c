/*
 * Sends the check of an email address that would become a care receiver's login, for the
 * application's selected customer. The caller's listener goes along with the queued request, and
 * only updates of the validation request type are claimed.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.ValidateAmbientCareReceiverLoginRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.ValidateAmbientCareReceiverLoginResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class ValidateAmbientCareReceiverLoginClientImpl(
    application: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?,
    private val requestBuilder: CareGiverRequestBuilder = CareGiverRequestBuilder()
) : AlarmClientImpl(application, requestProcessor, listener), ValidateAmbientCareReceiverLoginClient {

    override fun isUpdateRelevant(requestClassCanonicalName: String?): Boolean =
        requestClassCanonicalName == ValidateAmbientCareReceiverLoginRequest::class.java.canonicalName

    /**
     * listener may be null; it is handed on as given rather than replaced by this client.
     */
    override fun doValidateAmbientCareReceiverLoginRequest(
        emailAddress: String,
        listener: BaseModelRequestListener<ValidateAmbientCareReceiverLoginResponse>?
    ) {
        // The customer id is read from mAlarmApplication at call time, so changing the selected
        // customer between calls changes which customer is checked.
        queueBaseModelRequest(
            requestBuilder.buildValidateAmbientCareReceiverLoginRequest(mAlarmApplication.selectedCustomerId, emailAddress),
            listener
        )
    }
}
