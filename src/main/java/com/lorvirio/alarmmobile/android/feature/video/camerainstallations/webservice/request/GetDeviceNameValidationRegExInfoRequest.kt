/*
 * Sends a model name and reads the JSON reply into the naming rule that devices of that model must
 * follow.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetDeviceNameValidationRegExInfoResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * Posts the model name and parses the JSON reply into the rule a new device name must follow.
 */
class GetDeviceNameValidationRegExInfoRequest(customerId: Int, modelName: String) :
    BaseTokenRequest<GetDeviceNameValidationRegExInfoResponse>(customerId) {

    init {
        setPostData("ModelName", modelName)
    }

    override fun getAction(): String = "GetDeviceNameValidationRegExInfo"

    override fun useJson(): Boolean = true

    override fun doExtractResponse(response: Response): GetDeviceNameValidationRegExInfoResponse? {
        // As in the other JSON requests, the body is read once into json and reused for the debug
        // log and the parse.
        val json = response.body?.string() ?: ""
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(json)
        }
        // A reply without DeviceNameValidationRegExInfo keeps the default-constructed
        // DeviceNameValidationRegExInfo. A reply of JSON null gives a null result.
        val result = JSONParser.moshi.adapter(GetDeviceNameValidationRegExInfoResponse::class.java).fromJson(json)
        response.close()
        return result
    }
}
