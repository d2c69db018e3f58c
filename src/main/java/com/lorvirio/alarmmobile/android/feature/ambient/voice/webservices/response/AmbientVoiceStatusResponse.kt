package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response

import com.lorvirio.alarmmobile.android.websocket.webservice.response.NullResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The latest status of one participant of a voice call, as a live event gave it: the participant,
 * the conference, the call and the event type as text (for example "427" when they connected).
 */
@JsonClass(generateAdapter = true)
class AmbientVoiceStatusResponse : NullResponse() {
    @Json(name = "conferenceName")
    var conferenceName: String = ""

    @Json(name = "participantId")
    var participantId: String = ""

    @Json(name = "participantsStatus")
    var participantsStatus: String = ""

    @Json(name = "callSid")
    var callSid: String = ""
}
