/*
 * Fetches a Twilio access token for one callee and uses it to start a call. run registers this
 * object as the token client's delegate and then sends the request. The reply comes back through
 * onUpdate or onRequestFailed, and each of those unregisters the delegate. postExecute runs only
 * on the onUpdate path; a failure shows a toast and never calls it.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.usecases

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceCallHandler
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceInjectorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.TwilioGenerateTokenRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.TwilioAccessTokenResult
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * A use case for performing the application specific business logic for starting a call.
 */
class StartCallUseCase(
    private val alarmApplication: AlarmApplication,
    private val voiceCallHandler: VoiceCallHandler,
    private val injectorUtils: VoiceInjectorUtils = VoiceInjectorUtils(),
    private val calleeId: String,
    private val postExecute: () -> Unit
) : BaseUseCasesAlarmClientListener() {
    /**
     * Created on first use in run, with this use case as the delegate so the client's callbacks
     * reach the overrides below.
     */
    private val twilioGenerateTokenClient by lazy {
        injectorUtils.provideTwilioGenerateTokenClient(lazyAlarmApplication = alarmApplication, delegate = this)
    }
    private val voiceToastDispatcher by lazy { injectorUtils.provideVoiceToastDispatcher(alarmApplication.context) }

    fun run() {
        // Registration comes before the request so the delegate is in place when the reply is
        // delivered.
        twilioGenerateTokenClient.registerAsDelegate()
        twilioGenerateTokenClient.doTwilioGenerateTokenRequest(calleeId, false)
    }

    override fun <T : BaseResponse?> onUpdate(
        response: T,
        privatePollingData: Bundle?
    ) {
        // A reply of any other type starts no call, but still unregisters and runs postExecute.
        if (response is TwilioAccessTokenResult) {
            voiceCallHandler.startCall(response.accessToken, response.conferenceName, calleeId)
        }
        twilioGenerateTokenClient.unregisterFromDelegates()
        postExecute()
    }

    override fun <T : BaseRequest<*>> onRequestFailed(
        requestClass: T,
        httpException: HttpException?
    ) {
        super.onRequestFailed(requestClass, httpException)
        // Only a failed token request shows the error toast and unregisters; failures of other
        // request types get no handling here.
        if (requestClass is TwilioGenerateTokenRequest) {
            voiceToastDispatcher.showGenericInternalErrorToast()
            twilioGenerateTokenClient.unregisterFromDelegates()
        }
    }

}
