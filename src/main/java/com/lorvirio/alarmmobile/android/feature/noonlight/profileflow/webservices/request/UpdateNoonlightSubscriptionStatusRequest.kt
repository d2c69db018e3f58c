/*
 * Sets one subscription's account status with a PUT to the Noonlight micro API. The two
 * constructor values become the JSON body, and doExtractResponse parses the reply into an
 * UpdateNoonlightSubscriptionStatusResponse.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.webservices.request

import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.webservices.response.UpdateNoonlightSubscriptionStatusResponse
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum
import okhttp3.Response
import org.json.JSONObject

/**
 * Sets one user's Noonlight seat to an account status by its name (AccountStatus.statusName), for
 * example to give it up or to take it again.
 */
class UpdateNoonlightSubscriptionStatusRequest(
    private val subscriptionId: Int,
    private val accountStatus: String
) : MicroApiRequest<UpdateNoonlightSubscriptionStatusResponse>() {

    override fun getMicroApiType(): MicroApiEnum {
        return MicroApiEnum.Noonlight
    }

    override fun getRequestMethod(): RequestMethodEnum {
        return RequestMethodEnum.PUT
    }

    override fun getRequestPath(): String {
        return "api/v1/NoonlightSubscription/UpdateStatus"
    }

    /**
     * Built anew on each read. For example, subscriptionId 42 gives
     * {"subscriptionId":42,"accountStatus":<the given status string>}. The status string is sent
     * exactly as passed, with no check here against known names.
     */
    override val requestBody: JSONObject
        get() = JSONObject()
            .put("subscriptionId", subscriptionId)
            .put("accountStatus", accountStatus)

    override fun doExtractResponse(response: Response): UpdateNoonlightSubscriptionStatusResponse? {
        // Reads the body once as text, which is empty when there is none, and logs it only in
        // debug builds.
        val jsonText = response.body?.string().orEmpty()
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(jsonText)
        }
        // Parses with the shared Moshi instance, then closes the response after parsing returns.
        return JSONParser.moshi.adapter(UpdateNoonlightSubscriptionStatusResponse::class.java).fromJson(jsonText).also {
            response.close()
        }
    }
}
