/*
 * Holds the fields shared by command responses; each subclass fixes the parameter type and
 * supplies llmParams, while the other fields start empty or default.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.commandresponse

import com.lorvirio.alarmmobile.android.feature.chatbot.businessobject.LlmParams
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.ErrorResponse

abstract class CommandResponse<L : LlmParams> {
    var rsp: String = ""
    var lnk: String = ""
    var functionName: String = ""
    var actionPrompt: String = ""
    /**
     * Left abstract so each subclass supplies it with its own LlmParams type.
     */
    abstract val llmParams: L
    var errorResponse: ErrorResponse = ErrorResponse()
}
