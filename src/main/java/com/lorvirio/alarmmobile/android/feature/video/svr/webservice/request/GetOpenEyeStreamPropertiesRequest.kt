/*
 * Sends the device id and the largest allowed width and height as post data under the
 * "GetOpenEyeStreamProperties" action, then builds the response by hand from the JSON reply. Only
 * the nested endpoint object goes through the generated Moshi adapter. The success flag, error
 * message and token status are read straight from the root object, each with a fallback when its
 * key is missing.
 */
package com.lorvirio.alarmmobile.android.feature.video.svr.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.svr.webservice.response.GetOpenEyeStreamPropertiesResponse
import com.lorvirio.alarmmobile.android.feature.video.svr.webservice.response.OespStreamEndpointJsonAdapter
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response
import org.json.JSONObject

/**
 * Asks where to reach a camera's live OpenEye (OESP) stream, no larger than the given width and height. The JSON reply
 * holds the usual response fields and the stream endpoint ("OespStreamEndpoint").
 */
class GetOpenEyeStreamPropertiesRequest(customerId: Int, deviceId: Int, maxWidth: Int, maxHeight: Int) :
    BaseTokenRequest<GetOpenEyeStreamPropertiesResponse>(customerId) {

    init {
        setPostData("DeviceId", deviceId.toString())
        setPostData("MaxWidth", maxWidth.toString())
        setPostData("MaxHeight", maxHeight.toString())
    }

    override fun getAction(): String = "GetOpenEyeStreamProperties"

    /**
     * Reading the body consumes it, so the text is kept in a local and the response is closed
     * before any parsing.
     */
    override fun doExtractResponse(okhttpResponse: Response): GetOpenEyeStreamPropertiesResponse? {
        val json = okhttpResponse.body?.string().orEmpty()
        okhttpResponse.close()
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(json)
        }
        val root = JSONObject(json)
        // optJSONObject gives null when the key is absent or not an object. The adapter's fromJson
        // can also give null, and in either case the no-argument response is built, whose endpoint
        // has every string field empty.
        val endpoint = root.optJSONObject("OespStreamEndpoint")?.let {
            OespStreamEndpointJsonAdapter(JSONParser.moshi).fromJson(it.toString())
        }
        // apply sets the base fields on whichever response was chosen. A reply without "Success"
        // counts as a failure.
        return (if (endpoint != null) GetOpenEyeStreamPropertiesResponse(endpoint) else GetOpenEyeStreamPropertiesResponse()).apply {
            isSuccess = root.optBoolean("Success", false)
            errorMessage = root.optString("ErrorMessage", "")
            tokenStatus = root.optInt("TokenStatus", 3)
        }
    }

    override fun useJson() = true
}
