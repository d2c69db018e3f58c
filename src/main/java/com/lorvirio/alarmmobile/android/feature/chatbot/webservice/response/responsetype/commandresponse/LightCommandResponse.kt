/*
 * Concrete command response for light parameters; its adapter passes llmParams to the constructor
 * and sets the inherited fields afterwards.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.commandresponse

import com.lorvirio.alarmmobile.android.feature.chatbot.businessobject.LightLlmParams
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LightCommandResponse(
    override val llmParams: LightLlmParams
) : CommandResponse<LightLlmParams>()
