/*
 * Turns voice-call updates (alerts, participant lists, conference events, timer ticks and invite
 * strings) into calls on the VoiceFlowActionActor passed to the constructor. Most work on the view
 * is wrapped in lambdas handed to executeOnView, and the actor decides how each lambda reaches the
 * view. The class keeps no state of its own. Calls end through onCallEnd, either bare or with a
 * string resource for the message.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.ambient.voice.extensions.buildParticipantsList
import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceConferenceManager.ConferenceEvent
import com.lorvirio.alarmmobile.core.util.BaseLogger

class VoiceFlowActionExecutor(private val voiceFlowActionActor: VoiceFlowActionActor) {

    /**
     * The alert pair is passed on unchanged to the actor's error handling job.
     */
    fun handleAlertFlowUpdate(inCallAlert: Pair<InCallAlertEnum, String>) {
        voiceFlowActionActor.startErrorHandlingJob(inCallAlert)
    }

    /**
     * For two participants, the list is rebuilt and pushed, then the progress bar is hidden. An
     * empty list leaves the shown list untouched and shows the progress bar instead.
     */
    fun updateCallParticipantList(conferenceParticipantList: List<ConferenceParticipant>) {
        if (conferenceParticipantList.isNotEmpty()) {
            voiceFlowActionActor.executeOnView {
                it.updateCallParticipantList(conferenceParticipantList.buildParticipantsList(voiceFlowActionActor))
            }
        }
        voiceFlowActionActor.executeOnView {
            it.showOrHideProgressBar(conferenceParticipantList.isEmpty())
        }
    }

    /**
     * Only the two call-ended events and CALL_NOT_FOUND end the call. GENERIC_INTERNAL_ERROR shows
     * the same message as a snackbar but leaves the call running. Events that are not listed fall
     * through to the else branch and do nothing.
     */
    fun handleConferenceStateUpdate(conferenceEvent: ConferenceEvent) {
        when (conferenceEvent) {
            ConferenceEvent.ON_CALL_ENDED_NO_EXCEPTION -> {
                voiceFlowActionActor.onCallEnd()
            }
            ConferenceEvent.ON_CALL_ENDED_WITH_EXCEPTION -> {
                voiceFlowActionActor.onCallEnd(R.string.ambient_voice_generic_internal_error)
            }
            ConferenceEvent.GENERIC_INTERNAL_ERROR -> {
                voiceFlowActionActor.executeOnView {
                    it.showSnackbar(R.string.ambient_voice_generic_internal_error)
                }
            }
            ConferenceEvent.CALL_NOT_FOUND -> {
                voiceFlowActionActor.onCallEnd(R.string.ambient_voice_call_canceled_by_the_caller)
            }
            ConferenceEvent.ON_INITIAL_CALL_INVITE_RECEIVED -> {
                // This event is only logged and has no effect on the view.
                BaseLogger.d("VoiceCallPresenter - Call Invite Received")
            }
            // Hides only the active-call elements and does not call onCallEnd.
            ConferenceEvent.ON_ACTIVE_CALL_ENDED -> {
                voiceFlowActionActor.executeOnView {
                    it.showOrHideActiveCallViewElements(false)
                }
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * The time value is forwarded without conversion.
     */
    fun updateTimer(time: Long) {
        voiceFlowActionActor.executeOnView {
            it.updateTimer(time)
        }
    }

    /**
     * Matching is exact and case-sensitive, so any other string does nothing.
     */
    fun handleInviteAction(inviteEvent: String) {
        when (inviteEvent) {
            "CALL_ACCEPTED" -> {
                // On accept, the active-call elements are shown first and the incoming-call view
                // is hidden second, through two separate view actions.
                voiceFlowActionActor.apply {
                    executeOnView { it.showOrHideActiveCallViewElements(true) }
                    executeOnView { it.showOrHideIncomingCallView(false) }
                }
            }
            "NEW_INCOMING_CALL" -> {
                voiceFlowActionActor.executeOnView {
                    it.showOrHideIncomingCallView(true)
                }
            }
            "CALL_INVITE_CANCELED" -> {
                voiceFlowActionActor.executeOnView {
                    it.showOrHideIncomingCallView(false)
                }
            }
        }
    }
}
