/*
 * Tracks the live state of a voice conference and publishes it through state and shared flows for
 * participants, conference events, in-call alerts, invite events and elapsed time. initConference
 * must run first: it registers this object as the voice call client's delegate, asks for the
 * contact list, creates a fresh coroutine scope and starts a ticker. Responses then arrive through
 * onUpdate in a chain: a contact list result triggers a request for every participant's status,
 * and that result and later pushed status responses are merged into participantsFlow. Delegate
 * callbacks turn call-level changes into events. onCallEnd, onCallNotFound, onTwilioConnectFailure
 * and onCallUnableToReconnect cancel the scope, after which alerts are dropped until the next
 * initConference.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.service

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.ambient.voice.client.VoiceCallClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.voice.usecases.BaseUseCasesAlarmClientListener
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.ConferenceParticipant
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.InCallAlertEnum
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceInjectorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.AddConferenceParticipantRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.RemoveConferenceParticipantRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.AmbientVoiceStatusResponse
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.ParticipantStatusResult
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.RemovedParticipantResult
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.TwilioGetAllParticipantsStatusResponse
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.UpdatedParticipantResult
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.VoiceContactListResult
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.VoiceContactResult
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Receives client responses through the inherited onUpdate and onRequestFailed; the request
 * processor and injector defaults let tests pass replacements.
 */
class VoiceConferenceManager(
    private val alarmApplication: AlarmApplication,
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val voiceInjectorUtils: VoiceInjectorUtils = VoiceInjectorUtils(),
): BaseUseCasesAlarmClientListener(), VoiceConferenceManagerApi {
    /**
     * Set by initConference and cleared by onCallEnd; status responses are applied only when their
     * conference name matches it.
     */
    override var conferenceName: String = ""
    /**
     * An id is removed when it reports "427" or when a "468"/"469" no-answer alert is raised for
     * it, so each no-answer alert fires at most once per entry.
     */
    override val listOfCalledUsers = mutableListOf<String>()
    override val eventsFlow = MutableStateFlow(ConferenceEvent.NO_EVENT)
    override val participantsFlow = MutableStateFlow(listOf<ConferenceParticipant>())
    /**
     * Each emit runs in a launched coroutine, so callers never suspend; with no replay, a
     * collector that subscribes late misses earlier alerts.
     */
    override val alertFlow = MutableSharedFlow<Pair<InCallAlertEnum, String>>(extraBufferCapacity = 5)
    /**
     * Holds one of "CALL_ACCEPTED", "NEW_INCOMING_CALL", "CALL_INVITE_CANCELED" or ""; as a
     * StateFlow, setting the same string again emits nothing.
     */
    override val inviteEventsFlow = MutableStateFlow("")

    /**
     * inCall decides whether a participant counts toward currentlyInCallCount and so toward the
     * idle timeout and the LAST_IN_CALL alert.
     */
    enum class ParticipantStatus(val inCall: Boolean) {
        RINGING(inCall = true),
        CONNECTED(inCall = true),
        REMOVING(inCall = true),
        IDLE(inCall = false),
        IDLE_DISABLED(inCall = false);

        companion object {
            /**
             * Unknown codes fall back to IDLE, so the no-answer codes "468" and "469" both become
             * IDLE; IDLE_DISABLED is never produced here, only by setBridgingEnabled(false).
             */
            fun getParticipantStatus(status: String): ParticipantStatus = when (status) {
                "426" -> RINGING
                "427",
                "connected" -> CONNECTED
                "428" -> IDLE
                "ALARM_VOICE_REMOVING" -> REMOVING
                else -> IDLE
            }
        }
    }

    companion object {
        /**
         * Number of ticks with nobody in call after which onTick ends the conference.
         */
        private const val MAX_AMBIENT_TIMEOUT = 30
    }

    enum class ConferenceEvent {
        NO_EVENT,
        ON_CALL_ENDED_NO_EXCEPTION,
        ON_CALL_ENDED_WITH_EXCEPTION,
        GENERIC_INTERNAL_ERROR,
        CALL_NOT_FOUND,
        ON_INITIAL_CALL_INVITE_RECEIVED,
        ON_ACTIVE_CALL_ENDED,
        ON_TWILIO_CONNECT_FAILURE,
        CALL_UNABLE_TO_RECONNECT
    }

    /**
     * Lazy so that the client receives this listener only after construction; the first access in
     * initConference builds it.
     */
    private val voiceCallClientImpl: VoiceCallClientImpl by lazy {
        voiceInjectorUtils.provideVoiceCallClient(alarmApplication, requestProcessor, this)
    }

    override val timerFlow = MutableStateFlow(0L)
    private var conferenceStartedTimeStamp = 0L

    private var secondsSinceLastInCall = 0
    /**
     * Counts participants that are RINGING, CONNECTED or REMOVING.
     */
    private val currentlyInCallCount: Int get() = participantsFlow.value.filter { it.status.inCall }.size

    private var isCallJustStarted = true
    private var conferenceManagerCoroutineScope: CoroutineScope? = null
    /**
     * Makes the next updateParticipantStatus publish its list even when no entry matched, then
     * resets to false.
     */
    private var forceUpdateList = false

    override fun initConference(conferenceName: String) {
        this.conferenceName = conferenceName
        with(voiceCallClientImpl) {
            registerAsDelegate()
            getVoiceContactList()
        }
        // Any previous scope is cancelled and replaced on re-initialisation; while it is null,
        // alerts and the ticker are silently skipped.
        cancelTimerResources()
        // cancelTimerResources has just set the scope to null, so a new scope is always created
        // here before any alert is emitted.
        if (conferenceManagerCoroutineScope == null) {
            conferenceManagerCoroutineScope = voiceInjectorUtils.provideCoroutineScope()
        }
        participantsFlow.value = listOf()
        updateAlertFlow(InCallAlertEnum.NO_ACTIVE_ERROR, "")
        inviteEventsFlow.value = "CALL_ACCEPTED"
        eventsFlow.value = ConferenceEvent.NO_EVENT
        isCallJustStarted = true
        secondsSinceLastInCall = 0
        setupTimer()
    }

    private fun updateAlertFlow(alert: InCallAlertEnum, participantName: String) {
        conferenceManagerCoroutineScope?.launch {
            alertFlow.emit(Pair(alert, participantName))
        }
    }

    /**
     * Ringing and no-answer codes; responses carrying them are treated as belonging to the current
     * conference.
     */
    private val callEventsList: List<String> by lazy { listOf("426", "469", "468") }

    /**
     * The start time is taken before the ticker begins, so the first tick already measures from
     * this point; with no scope, no ticker is started.
     */
    private fun setupTimer() {
        conferenceStartedTimeStamp = voiceInjectorUtils.provideElapsedRealTime()
        conferenceManagerCoroutineScope?.also {
            voiceInjectorUtils.provideVoiceUtils().startTickerCoroutine(it) { onTick() }
        }
    }

    override fun onIncomingCallReceivedWhileInCall() {
        inviteEventsFlow.update { "NEW_INCOMING_CALL" }
    }

    /**
     * timerFlow holds elapsed time in the units of provideElapsedRealTime; the idle counter is not
     * reset when someone joins, only by initConference or a "426" alert.
     */
    internal fun onTick() {
        timerFlow.update { voiceInjectorUtils.provideElapsedRealTime() - conferenceStartedTimeStamp }
        // End the conference once nobody has been in the call for MAX_AMBIENT_TIMEOUT ticks
        if (currentlyInCallCount == 0) {
            secondsSinceLastInCall++
            if (secondsSinceLastInCall == MAX_AMBIENT_TIMEOUT) {
                // Uses == rather than >=, so the end event fires once, at the 30th idle tick, and
                // later idle ticks do not repeat it.
                eventsFlow.update { ConferenceEvent.ON_CALL_ENDED_NO_EXCEPTION }
            }
        }
    }

    override fun <T : BaseResponse> onUpdate(response: T?, bundle: Bundle?) {
        if (response is VoiceContactListResult) {
            voiceCallClientImpl.doTwilioGetAllParticipantsStatus(conferenceName)
        } else if (response is TwilioGetAllParticipantsStatusResponse) {
            updateParticipantStatus(response.participants)
        } else if (response is AmbientVoiceStatusResponse) {
            // Overwrites the response's conference name, so codes "426", "468" and "469" always
            // pass the match below.
            if (callEventsList.contains(response.participantsStatus)) {
                response.conferenceName = conferenceName
            }
            // A participant who connected is no longer awaited, so a later "468"/"469" for them
            // raises no no-answer alert.
            if (listOfCalledUsers.contains(response.participantId) && response.participantsStatus == "427") {
                listOfCalledUsers.removeAll { it == response.participantId }
            }
            if (conferenceName == response.conferenceName) {
                updateParticipantStatus(
                    response.participantId,
                    response.participantsStatus,
                    response.callSid,
                )
                // Runs after the status merge, so alerts see the participant's updated status.
                updateInCallAlerts(response)
            }
        } else if (response is UpdatedParticipantResult) {
            // A successful participant update turns IDLE_DISABLED entries back into IDLE.
            setBridgingEnabled(true)
        } else if (response is RemovedParticipantResult) {
            // A failed removal reverts the participant from REMOVING to CONNECTED and reports a
            // generic error.
            if (!response.status) {
                eventsFlow.update { ConferenceEvent.GENERIC_INTERNAL_ERROR }
                updateParticipantStatus(response.participantId, "connected")
            }
        }
    }

    private fun updateInCallAlerts(response: AmbientVoiceStatusResponse) {
        when (response.participantsStatus) {
            "426" -> {
                // The ringing participant was just merged as RINGING, so the count is usually
                // positive; the alert needs at least one idle tick, e.g. counter 5 emits
                // NO_ACTIVE_ERROR and resets it to 0.
                if (currentlyInCallCount > 0 && secondsSinceLastInCall > 0) {
                    onInCallAlert(InCallAlertEnum.NO_ACTIVE_ERROR)
                    secondsSinceLastInCall = 0
                }
            }
            "468",
            "469" -> {
                if (listOfCalledUsers.isNotEmpty() && listOfCalledUsers.contains(response.participantId)) {
                    onInCallAlert(InCallAlertEnum.CALLEE_DID_NOT_ANSWER, getParticipantName(response.participantId))
                    // An empty list would otherwise give the next merge nothing to change, so a
                    // publish is forced.
                    forceUpdateList = participantsFlow.value.isEmpty()
                    listOfCalledUsers.removeAll { it == response.participantId }
                }
            }
        }
    }

    override fun onCallEnd(withException: Boolean) {
        if (withException) {
            eventsFlow.update { ConferenceEvent.ON_CALL_ENDED_WITH_EXCEPTION }
        } else {
            eventsFlow.update { ConferenceEvent.ON_CALL_ENDED_NO_EXCEPTION }
        }
        // Unregistering stops further responses; cancelling then clears the scope and drops later
        // alerts.
        voiceCallClientImpl.unregisterFromDelegates()
        cancelTimerResources()
        conferenceName = ""
    }

    private fun cancelTimerResources() {
        conferenceManagerCoroutineScope?.cancel()
        conferenceManagerCoroutineScope = null
    }

    /**
     * Only when nobody is CONNECTED: each RINGING participant's call is ended using its stored
     * callSid.
     */
    override fun terminateCall() {
        if (!isAtLastOneParticipantConnected()) {
            participantsFlow.value.forEach { participant ->
                if (participant.status == ParticipantStatus.RINGING) {
                    voiceCallClientImpl.doTwilioTerminateCall(participant.callSid, participant.participantId)
                }
            }
        }
    }

    override fun onCallConnected() {
        isCallJustStarted = false
    }

    override fun onInCallAlert(alertType: InCallAlertEnum, participantName: String) {
        updateAlertFlow(alertType, participantName)
        // The alert is emitted first; the two follow-up cases then reset the participant list.
        if (alertType == InCallAlertEnum.ON_RECONNECTED) {
            onCallReconnected()
        } else if (alertType == InCallAlertEnum.CALL_QUALITY_ISSUES_UNABLE_TO_RECONNECT) {
            onCallUnableToReconnect()
        }
    }

    /**
     * Clears the list and forces a publish, so the full status response rebuilds the list from the
     * cached contacts.
     */
    private fun onCallReconnected() {
        forceUpdateList = true
        participantsFlow.update { listOf() }
        updateAlertFlow(InCallAlertEnum.NO_ACTIVE_ERROR, "")
        voiceCallClientImpl.doTwilioGetAllParticipantsStatus(conferenceName)
    }

    /**
     * The empty merge with forceUpdateList rebuilds every cached contact as IDLE, publishes it and
     * raises LAST_IN_CALL; bridging then turns those entries into IDLE_DISABLED before the scope
     * is cancelled.
     */
    private fun onCallUnableToReconnect() {
        forceUpdateList = true
        eventsFlow.value = ConferenceEvent.CALL_UNABLE_TO_RECONNECT
        participantsFlow.value = listOf()
        updateParticipantStatus(listOf())
        setBridgingEnabled(false)
        cancelTimerResources()
    }

    override fun onActiveCallChanged(isActive: Boolean) {
        if (!isActive) {
            eventsFlow.update { ConferenceEvent.ON_ACTIVE_CALL_ENDED }
        }
        // Rebuilds every cached contact as IDLE whether the call became active or ended; with no
        // cached response the list becomes empty.
        participantsFlow.value = buildParticipantsList(alarmApplication.getCachedResponse(VoiceContactListResult::class.java)?.voiceContacts ?: listOf()).toMutableList()
    }

    override fun onCallInviteCancelled() {
        inviteEventsFlow.update { "CALL_INVITE_CANCELED" }
    }

    override fun onCallNotFound() {
        cancelTimerResources()
        eventsFlow.update { ConferenceEvent.CALL_NOT_FOUND }
    }

    override fun onIncomingCallReceived() {
        inviteEventsFlow.update { "" }
        eventsFlow.update { ConferenceEvent.ON_INITIAL_CALL_INVITE_RECEIVED }
    }

    override fun <T : BaseRequest<*>> onRequestFailed(requestClass: T, e: HttpException?) {
        when (requestClass) {
            is RemoveConferenceParticipantRequest -> {
                // The participant id is read from the request's "toIdentity" parameter; with no id
                // only the error event is raised.
                val participant = requestClass.requestParams["toIdentity"] as String?
                if (participant != null) {
                    updateParticipantStatus(participant, "connected")
                }
            }
            is AddConferenceParticipantRequest -> {
                val participant = requestClass.requestParams["toIdentity"] as String?
                if (participant != null) {
                    // A failed add is recorded as "469", which maps to IDLE.
                    updateParticipantStatus(participant, "469")
                }
            }
        }
        eventsFlow.update { ConferenceEvent.GENERIC_INTERNAL_ERROR }
    }

    override fun onTwilioConnectFailure() {
        cancelTimerResources()
        eventsFlow.update { ConferenceEvent.ON_TWILIO_CONNECT_FAILURE }
    }

    /**
     * Swaps only between IDLE and IDLE_DISABLED, e.g. enabled=true turns IDLE_DISABLED into IDLE
     * and leaves RINGING or CONNECTED entries unchanged; rebuilt entries are created without
     * passing a callSid.
     */
    override fun setBridgingEnabled(enabled: Boolean) {
        participantsFlow.update { list ->
            val oldStatus = if (enabled) ParticipantStatus.IDLE_DISABLED else ParticipantStatus.IDLE
            val newStatus = if (enabled) ParticipantStatus.IDLE else ParticipantStatus.IDLE_DISABLED
            list.map {
                if (it.status == oldStatus) ConferenceParticipant(it.participantId, it.nickName, newStatus)
                else it
            }
        }
    }

    /**
     * Marks the matching participant REMOVING, which still counts as in call; a failed removal
     * later reverts it.
     */
    override fun setRemovingParticipant(participantId: String) {
        participantsFlow.update { list -> list.map { if (it.participantId == participantId) ConferenceParticipant(it.participantId, it.nickName, ParticipantStatus.REMOVING) else it } }
    }

    /**
     * Ids not in the list are ignored. A ringing or no-answer code for a participant already
     * CONNECTED stops the loop, leaving that status and any later ones unapplied. Any other
     * matched entry marks the list for publishing even if its status does not change.
     */
    private fun updateParticipantStatus(participantsStatus: List<ParticipantStatusResult>) {
        var shouldRefreshList = false
        var participants = participantsFlow.value.toMutableList()
        // Fall back to the cached contact list when no participants are known yet
        if (participants.isEmpty()) {
            val cachedVoiceContacts = alarmApplication.getCachedResponse(VoiceContactListResult::class.java)?.voiceContacts ?: listOf()
            participants = buildParticipantsList(cachedVoiceContacts).toMutableList()
        }
        for (status in participantsStatus) {
            val index = participants.indexOfFirst { it.participantId == status.participantId }
            if (index >= 0) {
                val oldParticipantStatus = participants[index]
                if (oldParticipantStatus.status == ParticipantStatus.CONNECTED && callEventsList.contains(status.participantStatus)) {
                    break
                } else {
                    shouldRefreshList = true
                }
                // An empty callSid keeps the stored one, e.g. an IDLE entry with sid "CA1"
                // receiving "426" and "" becomes RINGING with "CA1".
                val participantCallSid =
                    if (status.callSid.isEmpty()) oldParticipantStatus.callSid else status.callSid
                participants[index] = ConferenceParticipant(
                    oldParticipantStatus.participantId,
                    oldParticipantStatus.nickName,
                    ParticipantStatus.getParticipantStatus(status.participantStatus),
                    participantCallSid
                )
            }
        }
        // After publishing, an empty call raises LAST_IN_CALL.
        if (shouldRefreshList || forceUpdateList) {
            participantsFlow.value = participants
            if (currentlyInCallCount == 0) {
                onInCallAlert(InCallAlertEnum.LAST_IN_CALL)
            }
            forceUpdateList = false
        }
    }

    /**
     * Wraps a single status; the default empty callSid keeps the participant's stored sid.
     */
    private fun updateParticipantStatus(participantId: String, participantStatus: String, callSid: String = "") {
        updateParticipantStatus(listOf(ParticipantStatusResult(participantId, participantStatus, callSid)))
    }

    private fun buildParticipantsList(voiceParticipants: List<VoiceContactResult>): List<ConferenceParticipant> {
        return voiceParticipants.map { ConferenceParticipant(it.participantId, it.nickname, ParticipantStatus.IDLE) }
    }

    /**
     * Unlike onCallEnd, only unregisters; the flows, scope and conferenceName are left as they
     * are.
     */
    override fun releaseConference() {
        voiceCallClientImpl.unregisterFromDelegates()
    }

    private fun isAtLastOneParticipantConnected() = participantsFlow.value.any { it.status == ParticipantStatus.CONNECTED }

   /**
    * Returns an empty string when the id is not in the current list.
    */
   override fun getParticipantName(participantId: String): String {
      return participantsFlow.value.firstOrNull { it.participantId == participantId }?.nickName?:""
    }
}
