/*
 * Builds a Twilio token request through a VoiceRequestBuilder and queues it through the
 * AlarmClientImpl base, together with a listener bound to that same request instance. Update
 * notifications are filtered by the request's canonical class name, so only results of this
 * request type count as relevant to this client.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.client

import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.TwilioGenerateTokenRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class TwilioGenerateTokenClientImpl(
    alarmApplication: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?,
    private val voiceRequestBuilder: VoiceRequestBuilder = VoiceRequestBuilder()
) : AlarmClientImpl(alarmApplication, requestProcessor, listener), TwilioGenerateTokenClient {

    /**
     * A null className compares unequal here, because the canonical name of a named class is never
     * null.
     */
    override fun isUpdateRelevant(className: String?): Boolean {
        return className.equals(TwilioGenerateTokenRequest::class.java.canonicalName)
    }

    override fun doTwilioGenerateTokenRequest(toIdentity: String, enabled: Boolean) {
        // The fixed values 2 and 93 go to the builder's type and expiry parameters, in that order.
        val twilioGenerateTokenRequest = voiceRequestBuilder.buildTwilioGenerateTokenRequest(
            toIdentity,
            enabled,
            2,
            93
        )
        queueBaseRequest(
            twilioGenerateTokenRequest,
            voiceRequestBuilder.buildMicroApiRequestListener(
                twilioGenerateTokenRequest,
                mAlarmApplication
            )
        )
    }

}
