package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * This client will be used to perform network requests related to care receiver invite.
 */
interface ResendInviteClient : AlarmClient {

    /**
     * Sends the welcome letter to the care receiver again.
     */
    fun doSendAmbientCareReceiverWelcomeLetterRequest(ambientReceiverId: Int, listener: BaseModelRequestListener<BaseResponse>? = null)
}
