/*
 * Sets out what the voice call screen must do for VoiceCallPresenter: show the participant rows,
 * mute and speaker state, and the elapsed timer. It also covers toggling the progress bar,
 * active-call and incoming-call layouts, and showing errors, dialogs and an in-call alert.
 * Stopping the voice call service and exiting the screen are separate calls.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view

import androidx.annotation.StringRes

import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.VoiceCallPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.CallScreenRowItem
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceCallDetailsCardUiModel
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.commonui.view.controller.SnackbarController

interface VoiceCallView: AlarmView<VoiceCallPresenter>, SnackbarController {
    fun updateCallParticipantList(rows: List<CallScreenRowItem>)
    fun updateMuteStatus(isMuted: Boolean)
    fun updateSpeakerStatus(speaker: Boolean)
    fun updateTimer(elapsedTime: Long)
    fun showOrHideProgressBar(isVisible: Boolean)
    /**
     * Active-call elements and the incoming-call view are toggled separately, so the caller sets
     * each one's visibility itself.
     */
    fun showOrHideActiveCallViewElements(isVisible: Boolean)
    fun showOrHideIncomingCallView(isVisible: Boolean)
    /**
     * messageResId is a string resource id, not display text.
     */
    fun showErrorToast(@StringRes messageResId: Int)
    fun exitCallScreen()
    fun showRemoveCallParticipantDialog(participantId: String, participantName: String)
    fun hideErrorMessage()
    fun showInCallAlert(
        uiModel: VoiceCallDetailsCardUiModel,
        participantName: String
    )
    fun stopVoiceCallService()
}
