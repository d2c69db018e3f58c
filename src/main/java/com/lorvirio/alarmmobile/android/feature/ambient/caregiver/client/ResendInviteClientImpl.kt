/*
 * Resends the care receiver's welcome letter for the customer currently selected in the
 * application. It builds the request with CareGiverRequestBuilder and queues it through
 * AlarmClientImpl along with the caller's optional listener.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
* Client used for resending the care receiver invite.
*/
class ResendInviteClientImpl(
        application: AlarmApplication?,
        requestProcessor: IRequestProcessor,
        listener: AlarmClient.AlarmClientListener?,
        private val requestBuilder: CareGiverRequestBuilder = CareGiverRequestBuilder()
) : AlarmClientImpl(application, requestProcessor, listener), ResendInviteClient {

    /**
     * Returns false for every tag, including the welcome letter request's own.
     */
    override fun isUpdateRelevant(updateTag: String?): Boolean {
        // No UI updates to perform
        return false
    }

    override fun doSendAmbientCareReceiverWelcomeLetterRequest(ambientReceiverId: Int, listener: BaseModelRequestListener<BaseResponse>?) {
        // The selected customer id is read when the call is made, and ambientReceiverId fills the
        // builder's careReceiverId slot.
        val request = requestBuilder.buildSendAmbientCareReceiverWelcomeLetterRequest(mAlarmApplication.selectedCustomerId, ambientReceiverId)

        queueBaseModelRequest(request, listener)
    }
}
