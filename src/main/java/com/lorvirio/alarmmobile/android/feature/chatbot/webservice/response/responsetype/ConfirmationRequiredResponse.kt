/*
 * Carries three non-null strings with no defaults, so each must be present in the JSON.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmationRequiredResponse(
    val confirmationDialogText: String,
    val functionName: String,
    val llmParams: String,
)
