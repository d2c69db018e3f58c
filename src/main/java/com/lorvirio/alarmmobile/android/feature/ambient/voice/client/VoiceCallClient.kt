package com.lorvirio.alarmmobile.android.feature.ambient.voice.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Adds and removes participants of a voice conference.
 */
interface VoiceCallClient : AlarmClient {
    fun doAddConferenceParticipant(participantId: String, conferenceName: String)
    fun doRemoveConferenceParticipant(participantId: String, conferenceName: String)
}
