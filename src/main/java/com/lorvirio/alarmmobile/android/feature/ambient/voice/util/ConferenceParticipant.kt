/*
 * Holds a conference participant's id and nickname, plus a mutable status and a callSid that
 * defaults to empty.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceConferenceManager

data class ConferenceParticipant(
    val participantId: String,
    val nickName: String,
    var status: VoiceConferenceManager.ParticipantStatus,
    var callSid: String = "")
