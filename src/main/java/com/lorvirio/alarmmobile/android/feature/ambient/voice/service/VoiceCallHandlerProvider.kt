package com.lorvirio.alarmmobile.android.feature.ambient.voice.service

import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceInjectorUtils
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Hands out the one voice call handler of the app, to callers allowed to use voice.
 */
interface VoiceCallHandlerProvider {

    /**
     * Passes the handler to [onSuccessListener] when the selected login may use voice; otherwise
     * the listener is not called.
     */
    fun getVoiceCallHandler(
        application: AlarmApplication,
        onSuccessListener: VoiceCallHandler.OnSuccessListener,
        voiceInjectorUtils: VoiceInjectorUtils = VoiceInjectorUtils()
    )
}
