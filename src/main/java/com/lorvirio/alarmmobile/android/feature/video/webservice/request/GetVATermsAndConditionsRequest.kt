/*
 * Sends the "GetVATermsAndConditions" action with no post data of its own. The JSON reply is
 * decoded into GetVATermsAndConditionsResponse with the shared Moshi instance.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetVATermsAndConditionsResponse
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * Reads whether the customer accepted the terms of donating clips for video analytics.
 */
class GetVATermsAndConditionsRequest(customerId: Int) :
    BaseTokenRequest<GetVATermsAndConditionsResponse>(customerId) {

    override fun getAction(): String = "GetVATermsAndConditions"

    override fun useJson(): Boolean = true

    /**
     * With no body the result is null, not a response; the adapter is built for each call.
     */
    override fun doExtractResponse(response: Response): GetVATermsAndConditionsResponse? {
        val json = response.body?.string() ?: return null
        return JSONParser.moshi.adapter(GetVATermsAndConditionsResponse::class.java).fromJson(json)
    }
}
