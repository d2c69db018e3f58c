package com.lorvirio.alarmmobile.android.feature.ambient.voice.service

import android.annotation.SuppressLint
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceInjectorUtils
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Provides a singleton voice call handler.
 * Any activity that starts a call should use this
 * so that there is only one responsible component.
 *
 * To get the current instance of the voiceCallHandler or create a new one
 * you must pass an [VoiceCallHandler.OnSuccessListener]
 */
object VoiceCallHandlerProviderImpl : VoiceCallHandlerProvider {

    /**
     * Suppressed because the handler keeps the application and its context for the life of the
     * process.
     */
    @SuppressLint("StaticFieldLeak")
    private var voiceCallHandler: VoiceCallHandler? = null

    /**
     * This will return the singleton instance of a [VoiceCallHandler]
     * if the current user has the ambient voice write permission.
     *
     * @param application the application used to create the VoiceCallHandler
     *
     * @param onSuccessListener interface that will handle the VoiceCallHandler object
     *
     * @param voiceInjectorUtils helps the VoiceCallHandler and the
     * onsuccess listener with injected dependencies
     */
    override fun getVoiceCallHandler(
        application: AlarmApplication,
        onSuccessListener: VoiceCallHandler.OnSuccessListener,
        voiceInjectorUtils: VoiceInjectorUtils
    ) {
        val multiSystemAccessManager = voiceInjectorUtils.provideMultiSystemAccessManager()
        val currentVersion = voiceInjectorUtils.provideAmbientVoiceWritePermissionChecker()

        // Without sufficient permissions, no handler is created and the listener is never called.
        if (multiSystemAccessManager.hasSufficientPermissions(currentVersion)) {
            // The handler is created lazily once and reused by every caller until it is cleared.
            voiceCallHandler ?: run {
                voiceCallHandler = VoiceCallHandler(application, voiceInjectorUtils)
            }
            onSuccessListener.onSuccess(voiceCallHandler!!)
        }
    }

    /**
     * Only drops the reference. The next getVoiceCallHandler call builds a new handler, which
     * starts a new AudioSwitch.
     */
    fun clearVoiceCallHandler() {
        voiceCallHandler = null
    }
}
