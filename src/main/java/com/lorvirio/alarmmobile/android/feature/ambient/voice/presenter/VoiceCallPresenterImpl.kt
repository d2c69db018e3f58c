package com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.voice.client.VoiceCallClient
import com.lorvirio.alarmmobile.android.feature.ambient.voice.common.VoiceIntentProvider
import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceCallHandler
import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceCallHandlerProviderImpl
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.VoiceCallView
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.InCallAlertEnum
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceCallDetailsCardUiFactory
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceFlowActionExecutor
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceInjectorUtils
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Drives the call screen from the one [VoiceCallHandler]: its conference's flows (events,
 * participants, alerts, invites, timer) go through [VoiceFlowActionExecutor] to the screen, and
 * the screen's buttons go to the handler (mute, speaker, end, answer) or to the voice client
 * (adding and removing participants).
 */
class VoiceCallPresenterImpl(
    alarmApplication: AlarmApplication,
    private val voiceInjectorUtils: VoiceInjectorUtils = VoiceInjectorUtils(),
    private val voiceCallDetailsCardUiFactory: VoiceCallDetailsCardUiFactory = VoiceCallDetailsCardUiFactory()
) : AlarmPresenterImpl<VoiceCallView, VoiceCallClient>(alarmApplication), VoiceCallPresenter {

    private val voiceFlowActionExecutor = VoiceFlowActionExecutor(this)
    private var voiceCallHandler: VoiceCallHandler? = null
    private var errorHandlingJob: Job? = null

    override fun createClient(): VoiceCallClient =
        voiceInjectorUtils.provideVoiceCallClient(mAlarmApplication, mRequestProcessor, this)

    /**
     * Without the voice permission no handler comes back, and the screen only shows its progress.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        VoiceCallHandlerProviderImpl.getVoiceCallHandler(mAlarmApplication, { handler ->
            // A presenter kept across a new view keeps observing the conference it observes.
            if (voiceCallHandler !== handler) {
                voiceCallHandler = handler
                observeConference(handler)
            }
            executeOnView {
                it.updateMuteStatus(handler.isMuted())
                it.updateSpeakerStatus(handler.isSpeakerEnabled)
            }
        }, voiceInjectorUtils)
    }

    private fun observeConference(handler: VoiceCallHandler) {
        val conferenceManager = handler.voiceConferenceManager
        with(coroutineScope) {
            launch { conferenceManager.eventsFlow.collect { voiceFlowActionExecutor.handleConferenceStateUpdate(it) } }
            launch { conferenceManager.participantsFlow.collect { voiceFlowActionExecutor.updateCallParticipantList(it) } }
            launch { conferenceManager.alertFlow.collect { voiceFlowActionExecutor.handleAlertFlowUpdate(it) } }
            launch { conferenceManager.inviteEventsFlow.collect { voiceFlowActionExecutor.handleInviteAction(it) } }
            launch { conferenceManager.timerFlow.collect { voiceFlowActionExecutor.updateTimer(it) } }
        }
    }

    // VoiceFlowActionActor

    override fun executeOnView(action: (VoiceCallView) -> Unit) {
        view?.let(action)
    }

    /**
     * The card of the newest alert replaces the one shown; an alert that hides the card (no error,
     * reconnected) hides it.
     */
    override fun startErrorHandlingJob(inCallAlert: Pair<InCallAlertEnum, String>) {
        errorHandlingJob?.cancel()
        errorHandlingJob = coroutineScope.launch {
            val uiModel = voiceCallDetailsCardUiFactory.getVoiceCallDetailsCardUiModel(inCallAlert.first)
            executeOnView {
                if (uiModel.shouldViewBeVisible) {
                    it.showInCallAlert(uiModel, inCallAlert.second)
                } else {
                    it.hideErrorMessage()
                }
            }
        }
    }

    override fun onCallEnd(errorMessage: Int?) {
        VoiceCallHandlerProviderImpl.clearVoiceCallHandler()
        voiceCallHandler = null
        executeOnView { view ->
            errorMessage?.let { view.showErrorToast(it) }
            view.stopVoiceCallService()
            view.exitCallScreen()
        }
    }

    // ParticipantClickListener

    override fun addParticipantClicked(participantId: String) {
        val conferenceName = voiceCallHandler?.voiceConferenceManager?.conferenceName ?: return
        client?.doAddConferenceParticipant(participantId, conferenceName)
    }

    /**
     * Asks first; removeParticipantConfirmed removes the participant once confirmed.
     */
    override fun removeParticipantClicked(participantId: String) {
        val participantName = voiceCallHandler?.voiceConferenceManager?.getParticipantName(participantId) ?: return
        // The call screen reads the id first and the name second.
        executeOnView { it.showRemoveCallParticipantDialog(participantId, participantName) }
    }

    override fun removeParticipantConfirmed(participantId: String) {
        val conferenceManager = voiceCallHandler?.voiceConferenceManager ?: return
        conferenceManager.setRemovingParticipant(participantId)
        client?.doRemoveConferenceParticipant(participantId, conferenceManager.conferenceName)
    }

    // VoiceCallPresenter

    /**
     * Answers the invite that arrived during this call; the current call ends for it.
     */
    override fun acceptNewIncomingCall() {
        voiceCallHandler?.acceptIncomingCall(newIncomingCallAlreadyAccepted = true)
    }

    override fun rejectNewIncomingCall() {
        voiceCallHandler?.rejectIncomingCall()
    }

    override fun muteMicrophoneButtonClicked() {
        val handler = voiceCallHandler ?: return
        val isMuted = handler.muteToggle()
        executeOnView { it.updateMuteStatus(isMuted) }
    }

    override fun speakerButtonClicked() {
        val handler = voiceCallHandler ?: return
        val isSpeakerOn = handler.speakerToggle()
        executeOnView { it.updateSpeakerStatus(isSpeakerOn) }
    }

    /**
     * The conference reports the end, which closes the screen (onCallEnd).
     */
    override fun endCallButtonClicked() {
        voiceCallHandler?.endCall() ?: onCallEnd()
    }

    /**
     * Calls again the last person this call called.
     */
    override fun callBackButtonClicked() {
        val calleeId = voiceCallHandler?.voiceConferenceManager?.listOfCalledUsers?.lastOrNull() ?: return
        val context = mAlarmApplication.context
        context.startService(VoiceIntentProvider().getStartCallServiceAction(context, calleeId))
    }

    override fun dismissErrorMessageClicked() {
        executeOnView { it.hideErrorMessage() }
    }

    /**
     * Leaving the screen keeps the call; its notification brings the screen back.
     */
    override fun onBackButtonPressed() {
        executeOnView { it.exitCallScreen() }
    }
}
