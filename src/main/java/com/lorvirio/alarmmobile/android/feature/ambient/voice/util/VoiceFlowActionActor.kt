package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.ParticipantClickListener
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.VoiceCallView

/**
 * What [VoiceFlowActionExecutor] does its work through: the call screen, the in-call alert shown
 * for an alert of the conference, and the end of the call. Participant rows report their taps to
 * it too.
 */
interface VoiceFlowActionActor : ParticipantClickListener {

    /**
     * Runs [action] on the call screen; nothing happens while no screen is attached.
     */
    fun executeOnView(action: (VoiceCallView) -> Unit)

    /**
     * Shows the card of [inCallAlert] (the alert and the name of the participant it is about) in
     * place of the one shown before.
     */
    fun startErrorHandlingJob(inCallAlert: Pair<InCallAlertEnum, String>)

    /**
     * The call ended: the screen closes, after telling [errorMessage] when the call ended on an
     * error.
     */
    fun onCallEnd(@StringRes errorMessage: Int? = null)
}
