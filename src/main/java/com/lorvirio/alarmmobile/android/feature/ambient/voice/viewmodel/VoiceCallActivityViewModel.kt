/*
 * Turns the intent action an activity resumes with into one-shot navigation events. For an
 * accepted incoming call, it also emits a service event. Both are exposed as read-only LiveData.
 * Each value is wrapped in ActionEvent so an observer that subscribes again, such as after
 * rotation, does not act on it twice.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VoiceCallActivityViewModel : ViewModel() {
    enum class NavigationEvent {
        VOICE_CALL_FRAGMENT,
        VOICE_INCOMING_CALL_FRAGMENT,
        VOICE_INCOMING_CALL_FRAGMENT_NO_MIC_PERMISSION
    }

    private val _navigationActionLiveData = MutableLiveData<ActionEvent<NavigationEvent>>()
    private val _serviceActionLiveData = MutableLiveData<ActionEvent<Boolean>>()
    val navigationActionLiveData: LiveData<ActionEvent<NavigationEvent>> get() = _navigationActionLiveData
    val serviceActionLiveData: LiveData<ActionEvent<Boolean>> get() = _serviceActionLiveData

    /**
     * Must be called on the main thread, because it assigns LiveData values directly.
     */
    fun onResumeWithIntentAction(action: String) {
        when (action) {
            "ACTION_ACCEPT_INCOMING_CALL" -> handleAcceptIncomingCall()
            "ACTION_START_CALL", "ACTION_RETURN_TO_CALL_SCREEN" -> {
                _navigationActionLiveData.value = ActionEvent(NavigationEvent.VOICE_CALL_FRAGMENT)
            }
            "ACTION_INCOMING_CALL" -> {
                _navigationActionLiveData.value = ActionEvent(NavigationEvent.VOICE_INCOMING_CALL_FRAGMENT)
            }
            else -> {
                // Any other action, including an empty string, falls here and shows the
                // incoming-call screen without microphone permission.
                _navigationActionLiveData.value = ActionEvent(NavigationEvent.VOICE_INCOMING_CALL_FRAGMENT_NO_MIC_PERMISSION)
            }
        }
    }

    private fun handleAcceptIncomingCall() {
        _navigationActionLiveData.value = ActionEvent(NavigationEvent.VOICE_CALL_FRAGMENT)
        // Navigates like ACTION_START_CALL and also emits a true service event, which the
        // start-call action does not send.
        _serviceActionLiveData.value = ActionEvent(true)
    }
}
