/*
 * Sends nickname updates. The builder turns the customer id, care-receiver id and nickname into an
 * update request. The inherited queue then takes that request together with the optional listener.
 * isUpdateRelevant claims only that one request class, matched by canonical name.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.UpdateAmbientCareReceiverNicknameRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.UpdateAmbientCareReceiverNicknameResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class AmbientEditNameClientImpl (
    application: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?,
    private val requestBuilder: CareGiverRequestBuilder = CareGiverRequestBuilder()
) : AlarmClientImpl(application, requestProcessor, listener), AmbientEditNameClient {

    /**
     * Only the nickname update request yields true. Any other name, or null, yields false.
     */
    override fun isUpdateRelevant(requestClassCanonicalName: String?): Boolean {
        return requestClassCanonicalName == UpdateAmbientCareReceiverNicknameRequest::class.java.canonicalName
    }

    /**
     * The nickname is not checked here, so an empty or blank string is queued as it stands.
     */
    override fun doUpdateAmbientCareReceiverNicknameRequest(
        customerId: Int,
        careReceiverId: Int,
        nickname: String,
        listener: BaseModelRequestListener<UpdateAmbientCareReceiverNicknameResponse>?
    ) = queueBaseModelRequest(
        requestBuilder.buildUpdateAmbientCareReceiverNicknameRequest(
            customerId,
            careReceiverId,
            nickname
        ),
        listener
    )
}
