package com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype

import com.squareup.moshi.JsonClass

/**
 * The chatbot's message when a command could not be carried out; empty when there was no error.
 */
@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val rsp: String = ""
)
