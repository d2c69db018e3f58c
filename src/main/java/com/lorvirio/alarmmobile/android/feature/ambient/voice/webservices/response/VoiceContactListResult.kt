package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * Reply of the voice contacts call: the people this user can call or add to a call.
 */
@JsonClass(generateAdapter = true)
class VoiceContactListResult : BaseResponse() {
    var voiceContacts: List<VoiceContactResult> = listOf()
}
