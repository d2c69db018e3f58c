/*
 * Terminate call reply: a status flag, false when absent, and a status message the reply must
 * carry.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TwilioTerminateCallResponse(
    val status: Boolean = false,
    val statusMessage: String
) : BaseResponse()
