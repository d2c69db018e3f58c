package com.lorvirio.alarmmobile.android.feature.ambient.voice.client

/**
 * Adds and removes participants of a voice conference.
 */
interface VoiceCallClient {
    fun doAddConferenceParticipant(participantId: String, conferenceName: String)
    fun doRemoveConferenceParticipant(participantId: String, conferenceName: String)
}
