package com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The reply to a thumbs up/down: the request number of the rated answer ("rq"), the rating sent
 * (true for thumbs up) and the status, "Success" when the rating was stored.
 */
@JsonClass(generateAdapter = true)
class AiFeedbackResponse(
    @Json(name = "rq") val rq: Int = -1,
    @Json(name = "rate") val rate: Boolean = false,
    @Json(name = "status") val status: String = ""
) : BaseResponse()
