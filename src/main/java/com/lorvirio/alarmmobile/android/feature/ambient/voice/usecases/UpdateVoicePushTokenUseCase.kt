/*
 * Refreshes voice push registration when a new Firebase token arrives. It first requests a Twilio
 * access token. When the token arrives, it passes that token and the Firebase token to a register
 * use case from VoiceInjectorUtils and runs it. It uses the same delegate order as call start: run
 * registers, then onUpdate or onRequestFailed unregisters. There is no completion callback, and
 * failure shows a generic error toast.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.usecases

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceInjectorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.TwilioGenerateTokenRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.TwilioAccessTokenResult
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * A use case for performing the application specific business logic for updating voice push token.
 */
class UpdateVoicePushTokenUseCase(
    val alarmApplication: AlarmApplication,
    private val newFirebaseToken: String,
    private val injectorUtils: VoiceInjectorUtils = VoiceInjectorUtils()
) :
    BaseUseCasesAlarmClientListener() {
    /**
     * Built lazily on first use in run, with this object as the delegate that receives the reply.
     */
    private val twilioGenerateTokenClient by lazy {
        injectorUtils.provideTwilioGenerateTokenClient(lazyAlarmApplication = alarmApplication, delegate = this)
    }
    private val voiceToastDispatcher by lazy { injectorUtils.provideVoiceToastDispatcher(alarmApplication.context) }

    open fun run() {
        BaseLogger.pd("UseCase Run: newFirebaseToken received")
        // Registering before sending ensures the reply can reach onUpdate.
        twilioGenerateTokenClient.registerAsDelegate()
        twilioGenerateTokenClient.doTwilioGenerateTokenRequest()
    }

    override fun <T : BaseResponse?> onUpdate(
        response: T,
        privatePollingData: Bundle?
    ) {
        // A new register use case is built per token reply; replies of other types skip
        // registration.
        if (response is TwilioAccessTokenResult) {
            val registerPushTokenVoiceUseCase = injectorUtils.provideRegisterPushTokenUseCase(
                twilioToken = response.accessToken,
                newFirebaseToken = newFirebaseToken,
            )
            registerPushTokenVoiceUseCase.run()
        }
        // Unregisters whether or not registration ran, so this use case handles at most one reply
        // path.
        twilioGenerateTokenClient.unregisterFromDelegates()
    }

    override fun <T : BaseRequest<*>> onRequestFailed(
        requestClass: T,
        httpException: HttpException?
    ) {
        super.onRequestFailed(requestClass, httpException)
        // Only a failed token request triggers the toast and unregistering.
        if (requestClass is TwilioGenerateTokenRequest) {
            voiceToastDispatcher.showGenericInternalErrorToast()
            twilioGenerateTokenClient.unregisterFromDelegates()
        }
    }
}
