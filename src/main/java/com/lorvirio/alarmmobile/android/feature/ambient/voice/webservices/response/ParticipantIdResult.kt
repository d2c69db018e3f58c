package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * Reply of GetParticipantIdForCareReceiver: the voice participant id of one care receiver, the
 * identity a call to that person is placed to. Filled by ParticipantIdResultJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class ParticipantIdResult : BaseResponse() {
    var participantId: String = ""
}
