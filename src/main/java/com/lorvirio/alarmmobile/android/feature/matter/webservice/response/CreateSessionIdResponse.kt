package com.lorvirio.alarmmobile.android.feature.matter.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reply to creating a Matter commissioning session; sessionId names the new session.
 */
@JsonClass(generateAdapter = true)
internal class CreateSessionIdResponse(
    @Json(name = "sessionId") val sessionId: Int
) : BaseResponse()
