package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response

import com.squareup.moshi.JsonClass

/**
 * One conference participant's state as the status call reports it: the participant's identity,
 * its call status text and the Twilio call sid of its leg.
 */
@JsonClass(generateAdapter = true)
data class ParticipantStatusResult(
    val participantId: String = "",
    val participantStatus: String = "",
    val callSid: String = ""
)
