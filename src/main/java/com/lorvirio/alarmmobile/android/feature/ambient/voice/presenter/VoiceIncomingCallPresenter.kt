package com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.VoiceIncomingCallView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the incoming call screen: answering (after the microphone permission) or declining.
 */
interface VoiceIncomingCallPresenter : AlarmPresenter<VoiceIncomingCallView, AlarmNoClient>,
    MicrophonePermissionPresenter {

    fun declineButtonClicked()

    /**
     * Answers once the microphone may be used, asking for it first when needed.
     */
    fun startMicrophonePermissionRequestFlow()

    fun onBackPressed()

    /**
     * The screen was shown again for a new invite; [requestMicrophonePermission] asks for the
     * microphone at once.
     */
    fun onNewArguments(requestMicrophonePermission: Boolean)
}
