/*
 * Queues a voice contact request with a listener built for it, and treats only updates for that
 * request class as relevant. The class is open and its builder is protected, so
 * VoiceCallClientImpl can reuse both and widen the relevance check.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.client

import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.VoiceContactRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

open class VoiceContactClientImpl(
    alarmApplication: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?,
    protected val voiceRequestBuilder: VoiceRequestBuilder = VoiceRequestBuilder()
) : AlarmClientImpl(alarmApplication, requestProcessor, listener), VoiceContactClient {

    override fun isUpdateRelevant(className: String?): Boolean {
        // This is an exact match on the canonical name. VoiceCallClientImpl ORs its own names with
        // this result.
        return className.equals(VoiceContactRequest::class.java.canonicalName)
    }

    override fun getVoiceContactList() {
        val voiceContactRequest = voiceRequestBuilder.buildVoiceContactRequest()
        queueBaseRequest(
            voiceContactRequest,
            voiceRequestBuilder.buildMicroApiRequestListener(voiceContactRequest, mAlarmApplication)
        )
    }
}
