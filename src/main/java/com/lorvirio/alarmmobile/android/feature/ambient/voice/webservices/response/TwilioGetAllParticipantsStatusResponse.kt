package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * Reply of TwilioGetAllParticipantsStatus: the status of every participant of the conference.
 */
@JsonClass(generateAdapter = true)
class TwilioGetAllParticipantsStatusResponse : BaseResponse() {
    var participants: List<ParticipantStatusResult> = listOf()
}
