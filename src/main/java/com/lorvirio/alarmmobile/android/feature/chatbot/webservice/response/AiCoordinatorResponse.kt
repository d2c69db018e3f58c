/*
 * Holds one reply from the chatbot coordinator service as Moshi maps its JSON keys onto these
 * fields; the reply carries knowledge-base, command, confirmation, report and error parts side by
 * side.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response

import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.ConfirmationRequiredResponse
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.ErrorResponse
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.KbResponse
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.ReportResponse
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.commandresponse.CommandResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter falls back to these constructor defaults for any absent key, so a body
 * with only "status" gives requestNumber -1, empty lists and a default ReportResponse.
 * "reportResponse" is one object, while the other singular keys hold lists.
 */
@JsonClass(generateAdapter = true)
data class AiCoordinatorResponse(
    @Json(name = "rq") val requestNumber: Int = -1,
    @Json(name = "msg") val originalMessage: String  = "",
    @Json(name = "status") val status: String = "",
    @Json(name = "kbResponse") val kbResponses: List<KbResponse> = listOf(),
    @Json(name = "commandResponse") val commandResponses: List<CommandResponse<*>> = listOf(),
    @Json(name = "confirmationRequiredResponse") val confirmationRequiredResponses: List<ConfirmationRequiredResponse> = listOf(),
    @Json(name = "reportResponse") val reportResponse: ReportResponse = ReportResponse(),
    @Json(name = "errorResponse") val errorResponses: List<ErrorResponse> = listOf(),
): BaseResponse()
