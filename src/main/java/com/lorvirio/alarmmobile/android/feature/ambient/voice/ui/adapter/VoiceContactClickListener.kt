package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter

/**
 * Reports the contact picked from the voice contact list by its participant id.
 */
interface VoiceContactClickListener {
    fun participantClicked(participantId: String)
}
