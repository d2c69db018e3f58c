/*
 * Models the result of removing a participant: a status that defaults to false, a required
 * message, and a participantId the adapter never reads or writes.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemovedParticipantResult(
    val status: Boolean = false,
    val statusMessage: String,
) : BaseResponse() {

    @Transient
    var participantId: String = ""
}
