package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter

/**
 * Taps on a participant row of the call screen: an idle contact is added to the call, a connected
 * one is removed from it.
 */
interface ParticipantClickListener {
    fun addParticipantClicked(participantId: String)
    fun removeParticipantClicked(participantId: String)
}
