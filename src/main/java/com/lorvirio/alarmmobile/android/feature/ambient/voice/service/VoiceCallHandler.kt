package com.lorvirio.alarmmobile.android.feature.ambient.voice.service

import android.media.AudioManager
import com.lorvirio.alarmmobile.android.feature.ambient.voice.usecases.UpdateVoicePushTokenUseCase
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.InCallAlertEnum
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceInjectorUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch
import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite

/**
 * This class should function as the handler for Twilio Calls.
 */
class VoiceCallHandler(
    private val alarmApplication: AlarmApplication,
    voiceInjectorUtils: VoiceInjectorUtils
) : Call.Listener,
    AudioManager.OnAudioFocusChangeListener,
    (List<AudioDevice>, AudioDevice?) -> Unit {

    val voiceConferenceManager: VoiceConferenceManagerApi =
        voiceInjectorUtils.provideVoiceConferenceManager(
            alarmApplication
        )
    private val voiceSDKWrapper = voiceInjectorUtils.provideVoiceSDKWrapper()
    private val ringtonesHandler = voiceInjectorUtils.provideVoiceRingtonesHandler(
        alarmApplication.context
    )

    private var activeCall: Call? = null
    private var incomingCall: CallInvite? = null

    private var audioDevices: List<AudioDevice> = emptyList()
    private var lastUsedDevice: AudioDevice? = null

    private var newIncomingCallAlreadyAccepted = false

    // Audio Switch is a class that monitors and manages which
    // audio output device is being used.
    // We have too many speakers, earpieces, headphones, etc.
    private val audioSwitch: AudioSwitch =
        voiceInjectorUtils.provideAudioSwitch(
            alarmApplication.context,
            this
        )

    /**
     * Must stay below the audioSwitch declaration: property initializers and init blocks run in
     * textual order, so audioSwitch is only assigned by this point. start(this) makes invoke() the
     * device-change callback.
     */
    init {
        audioSwitch.start(this)
    }

    /**
     * Caches the device list and the selected device on every change. lastUsedDevice is restored
     * when audio focus returns, in onAudioFocusChange.
     */
    override fun invoke(audioDevices: List<AudioDevice>, selectedDevice: AudioDevice?) {
        val newAudioDevicesText = audioDevices.joinToString(",")
        BaseLogger.d(
            "onAudioDeviceChange: selectedDevice= $selectedDevice audioDevice=$newAudioDevicesText"
        )
        this.audioDevices = audioDevices
        lastUsedDevice = selectedDevice
    }

    /**
     * Starts a new Twilio Call and informs the audio
     * monitoring class of the call.
     *
     * @param accessToken The authentication token which
     *                    must be validated by Twilio
     *                    before any call can be placed.
     */
    fun startCall(accessToken: String, conferenceName: String, calleeId: String) {
        // Only one call is tracked at a time, so any current call is ended before a new one is
        // placed.
        if (activeCall != null) {
            endCall()
        }

        // The conference is initialised before the call starts so that the call callbacks find it
        // ready.
        updateConference(conferenceName)
        audioSwitch.activate()
        activeCall = voiceSDKWrapper.startCall(alarmApplication.context, this, accessToken)
        voiceConferenceManager.listOfCalledUsers.add(calleeId)
    }

    private fun updateConference(conferenceName: String) {
        voiceConferenceManager.initConference(conferenceName)
    }

    /**
     * We should disconnect the call if it is active, and
     * inform the audio monitor that it should release focus.
     */
    fun endCall() {
        // disconnect() returns Unit, so the run block executes only when there is no active call.
        // In that case no onDisconnected callback will arrive, so the conference is ended and
        // released here. With an active call, that cleanup happens in onDisconnected.
        voiceConferenceManager.terminateCall()
        audioSwitch.deactivate()
        activeCall?.disconnect() ?: run {
            voiceConferenceManager.onCallEnd(withException = false)
            voiceConferenceManager.releaseConference()
        }
    }

    /**
     * Fetches the current call and toggles muting
     * the microphone, then returns the new state
     * of mute.
     */
    fun muteToggle(): Boolean {
        return if (activeCall != null) {
            // Flips the mute state and then reads it back, so the result reflects the call. With
            // no call it returns false.
            activeCall?.mute(!activeCall?.isMuted!!)
            activeCall?.isMuted!!
        } else false
    }

    /**
     * Returns whether the microphone is muted.
     */
    fun isMuted() = activeCall?.isMuted != null && activeCall?.isMuted!!

    /**
     * Changes the state of whether the speakerphone
     * speaker is enabled, and returns that new state.
     */
    fun speakerToggle(): Boolean = with(audioSwitch) {
        // The return value is the predicted new state, not a read-back. Turning the speaker on
        // selects the first Speakerphone; turning it off selects the first device in the list.
        val isSpeakerEnabled = selectedAudioDevice is AudioDevice.Speakerphone
        if (!isSpeakerEnabled) selectDevice(audioDevices.firstOrNull { it is AudioDevice.Speakerphone })
        else selectDevice(audioDevices.firstOrNull())
        return@with !isSpeakerEnabled
    }

    /**
     * Returns whether the speakerphone
     * speaker should be used and therefore be active.
     */
    val isSpeakerEnabled: Boolean
        get() = audioSwitch.selectedAudioDevice is AudioDevice.Speakerphone

    /**
     * Handle it when the call fails to connect.
     */
    override fun onConnectFailure(call: Call, callException: CallException) {

        // Cleared first so that isCallActive() is already false while the conference manager
        // reacts.
        activeCall = null
        val codesToSuppress = listOf(31008, 31404)

        // These two codes go to onCallNotFound. Every other code is reported as a connect failure.
        // The conference is released in both cases.
        if (callException.errorCode in codesToSuppress) {
            voiceConferenceManager.onCallNotFound()
        } else {
            voiceConferenceManager.onTwilioConnectFailure()
        }
        voiceConferenceManager.releaseConference()
        BaseLogger.d("TwilioCallEvent - onConnectFailure - ${callException.errorCode} : ${callException.localizedMessage}")
    }

    /**
     * Handle it when the call begins the Ringing process.
     */
    override fun onRinging(call: Call) {
        BaseLogger.d("TwilioCallEvent - onRinging")
    }

    /**
     * Handle it when the call is connected.
     */
    override fun onConnected(call: Call) {
        BaseLogger.d("TwilioCallEvent - onConnected")
        activeCall = call
        voiceConferenceManager.onCallConnected()
        // The accepted invite is now the active call, so it is no longer pending.
        incomingCall = null
    }

    /**
     * Handle it when the call begins the reconnecting process.
     */
    override fun onReconnecting(call: Call, callException: CallException) {
        BaseLogger.d(
            "TwilioCallEvent - onReconnecting - ${callException.errorCode} : ${callException.localizedMessage}"
        )
        voiceConferenceManager.onInCallAlert(
            InCallAlertEnum.CALL_DROPPED_DUE_TO_QUALITY_ISSUES
        )
    }

    /**
     * Handle it when the call has reconnected.
     */
    override fun onReconnected(call: Call) {
        activeCall = call
        BaseLogger.d("TwilioCallEvent - onReconnected")
        voiceConferenceManager.onInCallAlert(InCallAlertEnum.ON_RECONNECTED)
    }

    /**
     * Handle it when the call is disconnected.
     */
    override fun onDisconnected(call: Call, e: CallException?) {
        // Callbacks from a call that is not the current one are ignored, such as a call replaced
        // by an accepted invite.
        if (activeCall == call) {
            activeCall = null
            // A disconnect with an error only raises an alert. The conference is not released
            // here.
            e?.let {
                voiceConferenceManager.onInCallAlert(
                    InCallAlertEnum.CALL_QUALITY_ISSUES_UNABLE_TO_RECONNECT
                )
                BaseLogger.d("TwilioCallEvent - onDisconnected - ${it.errorCode} : ${it.localizedMessage}")
            } ?: run {
                // A pending invite with a callSid means the call is being switched to the incoming
                // one. The stored flag is passed on and then reset.
                if (incomingCall?.callSid == null) {
                    voiceConferenceManager.onCallEnd(withException = false)
                    voiceConferenceManager.releaseConference()
                } else {
                    voiceConferenceManager.onActiveCallChanged(
                        newIncomingCallAlreadyAccepted = newIncomingCallAlreadyAccepted
                    )
                    newIncomingCallAlreadyAccepted = false
                }
                BaseLogger.d("TwilioCallEvent - onDisconnected without exception")
            }
        }
    }

    override fun onCallQualityWarningsChanged(
        call: Call,
        currentWarnings: Set<Call.CallQualityWarning>,
        previousWarnings: Set<Call.CallQualityWarning>
    ) {
        // An empty set clears the alert. Any set that contains WARN_CONSTANT_AUDIO_IN_LEVEL raises
        // no alert, even if other warnings are present.
        if (currentWarnings.isEmpty()) {
            voiceConferenceManager.onInCallAlert(
                InCallAlertEnum.NO_ACTIVE_ERROR
            )
        } else if (!currentWarnings.contains(Call.CallQualityWarning.WARN_CONSTANT_AUDIO_IN_LEVEL)) {
            voiceConferenceManager.onInCallAlert(
                InCallAlertEnum.CALL_QUALITY_WARNINGS
            )
        }
    }

    /**
     * Handle it when the audio focus changes.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        BaseLogger.d("onAudioFocusChange: $focusChange")
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            audioSwitch.selectDevice(lastUsedDevice)
        }
    }

    fun updateFirebaseToken(firebaseToken: String) {
        UpdateVoicePushTokenUseCase(alarmApplication, firebaseToken).run()
    }

    /**
     * Informs the conference manager that a new incoming call was received,
     * rejects any previous pending invite and starts playing the ringing sound.
     */
    fun onIncomingCallReceived(callInvite: CallInvite) {
        voiceConferenceManager.onIncomingCallReceived()

        // The previous invite is rejected before it is replaced, so it is not left unanswered.
        incomingCall?.reject(alarmApplication.context)
        incomingCall = callInvite

        ringtonesHandler.playRinging()
    }

    /**
     * Stores an incoming call invite received while another call is in progress.
     */
    fun onIncomingCallReceivedWhileInCall(callInvite: CallInvite) {
        // Unlike onIncomingCallReceived, no ringtone plays here and no earlier invite is rejected.
        newIncomingCallAlreadyAccepted = false
        incomingCall = callInvite
        voiceConferenceManager.onIncomingCallReceivedWhileInCall()
    }

    /**
     * Rejects incoming calls if the user session is expired.
     */
    fun onIncomingCallReceivedWhileSessionExpired(callInvite: CallInvite) {
        callInvite.reject(alarmApplication.context)
    }

    /**
     * Accepts the currently ringing call, if there is one.
     */
    fun acceptIncomingCall(newIncomingCallAlreadyAccepted: Boolean = false): Boolean {
        // Must be set before endCall(): the disconnect leads to onDisconnected, which reads this
        // flag.
        this.newIncomingCallAlreadyAccepted = newIncomingCallAlreadyAccepted
        endCall()

        ringtonesHandler.stopRingtones()

        // endCall() deactivated audio, so it is activated again for the accepted call.
        audioSwitch.activate()

        val incomingCall = incomingCall
        return if (incomingCall != null) {
            // The conference name comes from the "key1" custom parameter. If it is absent, an
            // empty name is used.
            val incomingConferenceName = incomingCall.customParameters["key1"] as String?
            updateConference(incomingConferenceName ?: "")
            incomingCall.accept(alarmApplication.context, this)

            true
        } else false
    }

    /**
     * Rejects the currently ringing call, if there is one.
     */
    fun rejectIncomingCall() {
        ringtonesHandler.stopRingtones()
        incomingCall?.reject(alarmApplication.context)
        incomingCall = null
        voiceConferenceManager.onCallInviteCancelled()
        // When an active call exists, rejecting a call-waiting invite leaves that call running.
        if (activeCall == null) {
            voiceConferenceManager.onCallEnd(withException = false)
        }
    }

    /**
     * Handles a new incoming call being cancelled while it is still ringing.
     */
    fun cancelledIncomingCall() {
        ringtonesHandler.stopRingtones()

        incomingCall = null
        voiceConferenceManager.onCallInviteCancelled()
    }

    /**
     * Returns whether there is an active call in progress.
     */
    fun isCallActive() = activeCall != null

    fun interface OnSuccessListener {
        fun onSuccess(voiceCallHandler: VoiceCallHandler)
    }
}
