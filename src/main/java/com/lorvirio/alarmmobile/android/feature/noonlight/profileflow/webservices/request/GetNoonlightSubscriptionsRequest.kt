/*
 * Reads the Noonlight subscriptions with a GET to the Noonlight micro API. The overrides name the
 * micro API, the method and the path, and doExtractResponse turns the reply's JSON body into a
 * GetNoonlightSubscriptionsResponse. The request sends no body or parameters of its own.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.webservices.request

import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.webservices.response.GetNoonlightSubscriptionsResponse
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum
import okhttp3.Response

/**
 * Fetches the Noonlight seats of the selected system and the profiles that hold them.
 */
class GetNoonlightSubscriptionsRequest : MicroApiRequest<GetNoonlightSubscriptionsResponse>() {

    override fun getMicroApiType(): MicroApiEnum {
        return MicroApiEnum.Noonlight
    }

    override fun getRequestMethod(): RequestMethodEnum {
        return RequestMethodEnum.GET
    }

    override fun getRequestPath(): String {
        return "api/v1/NoonlightSubscription/Get"
    }

    override fun doExtractResponse(response: Response): GetNoonlightSubscriptionsResponse? {
        // The whole body is read once into text, and the text is empty when there is no body.
        val jsonText = response.body?.string().orEmpty()
        // The raw JSON is logged only in debug builds.
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(jsonText)
        }
        // Parses with the shared Moshi instance and closes the response in also, once parsing has
        // returned.
        return JSONParser.moshi.adapter(GetNoonlightSubscriptionsResponse::class.java).fromJson(jsonText).also {
            response.close()
        }
    }
}
