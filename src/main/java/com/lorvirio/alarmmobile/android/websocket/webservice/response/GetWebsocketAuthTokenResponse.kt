package com.lorvirio.alarmmobile.android.websocket.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The token (and its version) that opens the real-time WebSocket, and the socket's endpoint.
 */
@JsonClass(generateAdapter = true)
class GetWebsocketAuthTokenResponse(
    @Json(name = "AuthToken")
    val authToken: String? = null,

    @Json(name = "AuthTokenVersion")
    val authTokenVersion: String? = null,

    @Json(name = "EndPoint")
    val endpoint: String? = null
) : BaseResponse()
