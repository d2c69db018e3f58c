/*
 * Requests a care receiver's step history under the action GetAmbientCareReceiverStepsHistoryList.
 * It posts the care receiver id and asks for JSON. doExtractResponse reads the whole body as text,
 * closes the response and decodes the text with the shared Moshi instance.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientCareReceiverStepsHistoryListResponse
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * Asks for a care receiver's steps of the last days, answered in JSON.
 */
class GetAmbientCareReceiverStepsHistoryListRequest(customerId: Int, careReceiverId: Int) :
    BaseTokenRequest<GetAmbientCareReceiverStepsHistoryListResponse>(customerId) {

    init {
        setIntPostData("CareReceiverId", careReceiverId)
    }

    override fun getAction(): String = "GetAmbientCareReceiverStepsHistoryList"

    override fun useJson(): Boolean = true

    override fun doExtractResponse(response: Response): GetAmbientCareReceiverStepsHistoryListResponse? {
        val json = response.body?.string().orEmpty()
        // The body has already been read into a string, so closing here releases the response
        // before decoding starts.
        response.close()
        // The nullable return type covers a JSON null body, for which the adapter gives null.
        return JSONParser.moshi.adapter(GetAmbientCareReceiverStepsHistoryListResponse::class.java).fromJson(json)
    }
}
