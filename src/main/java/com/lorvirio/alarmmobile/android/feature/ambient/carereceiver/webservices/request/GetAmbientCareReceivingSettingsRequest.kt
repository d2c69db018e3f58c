/*
 * Fetches one care receiver's sharing settings: the care receiver id is posted under the customer
 * given to the base token request, and the JSON reply is decoded by the shared Moshi adapter.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.request

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.GetAmbientCareReceivingSettingsResponse
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * The care receiver's sharing settings and care givers, answered in JSON.
 */
class GetAmbientCareReceivingSettingsRequest(customerId: Int, careReceiverId: Int) :
    BaseTokenRequest<GetAmbientCareReceivingSettingsResponse>(customerId) {

    init {
        setIntPostData("CareReceiverId", careReceiverId)
    }

    override fun getAction(): String = "GetAmbientCareReceivingSettings"

    override fun useJson(): Boolean = true

    override fun doExtractResponse(response: Response): GetAmbientCareReceivingSettingsResponse? {
        // A missing body is read as empty text instead of failing here; the response is closed
        // before parsing, since only the string is needed from it.
        val json = response.body?.string().orEmpty()
        response.close()
        return JSONParser.moshi.adapter(GetAmbientCareReceivingSettingsResponse::class.java).fromJson(json)
    }
}
