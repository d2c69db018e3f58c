package com.lorvirio.alarmmobile.core.webservice.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON body of a client error (HTTP 400 to 415).
 */
@JsonClass(generateAdapter = true)
class ClientErrorResponse(
    @Json(name = "detail")
    val errorMessage: String = ""
)
