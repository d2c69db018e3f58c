/*
 * Declares the call screen presenter contract, combining AlarmPresenter (typed to VoiceCallView
 * and VoiceCallClient) with VoiceFlowActionActor. All its methods return nothing and take no
 * arguments, except removeParticipantConfirmed, which identifies the participant by its id string.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.voice.client.VoiceCallClient
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.VoiceCallView
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceFlowActionActor
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface VoiceCallPresenter : AlarmPresenter<VoiceCallView, VoiceCallClient>,
    VoiceFlowActionActor {

    fun acceptNewIncomingCall()

    fun rejectNewIncomingCall()

    fun muteMicrophoneButtonClicked()

    fun speakerButtonClicked()

    fun endCallButtonClicked()

    fun callBackButtonClicked()

    fun dismissErrorMessageClicked()

    fun onBackButtonPressed()

    fun removeParticipantConfirmed(participantId: String)

}
