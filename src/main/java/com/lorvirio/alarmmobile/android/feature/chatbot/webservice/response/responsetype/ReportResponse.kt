package com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype

import com.squareup.moshi.JsonClass

/**
 * The chatbot's report text; empty when the reply carries no report.
 */
@JsonClass(generateAdapter = true)
data class ReportResponse(
    val rsp: String = ""
)
