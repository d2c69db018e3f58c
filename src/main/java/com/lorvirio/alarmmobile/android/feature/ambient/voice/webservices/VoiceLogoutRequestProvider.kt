/*
 * Builds a token request that, once it completes, unregisters this device's push token.
 * generateRequest gets a TwilioGenerateTokenRequest from VoiceRequestBuilder, attaches a listener
 * and returns the request without sending it, so the caller must pass it to a request processor.
 * On completion the listener fetches the current Firebase token and runs the unregister use case
 * with the response's access token and that push token. Each collaborator has a default that the
 * constructor lets a caller replace.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices

import com.lorvirio.alarmmobile.android.feature.ambient.voice.client.VoiceRequestBuilder
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceInjectorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.TwilioGenerateTokenRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.TwilioAccessTokenResult
import com.lorvirio.alarmmobile.android.microapi.webservice.listeners.BaseMicroApiRequestListener
import com.lorvirio.alarmmobile.android.notifications.firebase.FireBaseTokenHandler
import com.lorvirio.alarmmobile.android.notifications.firebase.FirebaseTokenHandlerImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class VoiceLogoutRequestProvider(
    private val application: AlarmApplication,
    private val injectorUtils: VoiceInjectorUtils = VoiceInjectorUtils(),
    private val voiceRequestBuilder: VoiceRequestBuilder = VoiceRequestBuilder(),
    private val requestProcessor: IRequestProcessor = RequestProcessor(),
    private val fireBaseTokenHandler: FireBaseTokenHandler = FirebaseTokenHandlerImpl
){

    fun generateRequest() : TwilioGenerateTokenRequest {

        val tokenRequest = voiceRequestBuilder
            .buildTwilioGenerateTokenRequest("", true, 2, 93)

        // The base listener gets the same request, application and processor; only the completion
        // hook is overridden here.
        tokenRequest.listener = object : BaseMicroApiRequestListener<TwilioAccessTokenResult>(
            tokenRequest,
            application,
            requestProcessor
        ) {
            override fun notifyHttpRequestComplete(response: TwilioAccessTokenResult) {
                // Unregister the device's push token once a token for it is available
                fireBaseTokenHandler.updateFirebaseToken { token ->
                    if (!token.isNullOrEmpty()) {
                        // A null or empty push token skips the unregister call, and nothing here
                        // retries it.
                        injectorUtils
                            .provideUnregisterPushTokenUseCase(response.accessToken, token)
                            .run()
                    }
                }
            }
        }

        return tokenRequest
    }
}
