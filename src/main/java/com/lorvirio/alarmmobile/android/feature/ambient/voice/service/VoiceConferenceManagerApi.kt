package com.lorvirio.alarmmobile.android.feature.ambient.voice.service

import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceConferenceManager.ConferenceEvent
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.ConferenceParticipant
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.InCallAlertEnum

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The conference state of the current voice call: the call handler reports the Twilio call's
 * events here, and the call screen follows the flows.
 */
interface VoiceConferenceManagerApi {
    var conferenceName: String
    val listOfCalledUsers: MutableList<String>
    val eventsFlow: StateFlow<ConferenceEvent>
    val participantsFlow: StateFlow<List<ConferenceParticipant>>
    val alertFlow: SharedFlow<Pair<InCallAlertEnum, String>>
    val inviteEventsFlow: StateFlow<String>
    val timerFlow: StateFlow<Long>

    fun initConference(conferenceName: String)
    fun onIncomingCallReceived()
    fun onIncomingCallReceivedWhileInCall()
    fun onCallInviteCancelled()
    fun onCallConnected()
    fun onCallNotFound()
    fun onTwilioConnectFailure()
    fun onCallEnd(withException: Boolean)
    fun onActiveCallChanged(newIncomingCallAlreadyAccepted: Boolean)

    /**
     * participantName names the participant the alert is about; alerts about the call as a whole
     * leave it empty.
     */
    fun onInCallAlert(alertType: InCallAlertEnum, participantName: String = "")
    fun terminateCall()
    fun releaseConference()
    fun setBridgingEnabled(enabled: Boolean)
    fun setRemovingParticipant(participantId: String)
    fun getParticipantName(participantId: String): String
}
