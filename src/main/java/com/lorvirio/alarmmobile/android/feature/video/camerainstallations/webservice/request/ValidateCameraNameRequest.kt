package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.ValidateCameraNameResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Checks the name given to a new camera of the model; the answer ("vcnr") carries only the base
 * response attributes: success, or the error message to show.
 */
class ValidateCameraNameRequest(
    customerId: Int,
    modelName: String,
    deviceName: String
) : BaseTokenRequest<ValidateCameraNameResponse>(customerId) {

    init {
        setPostData("ModelName", modelName)
        setPostData("DeviceName", deviceName)
    }

    override fun getAction(): String = "ValidateCameraName"

    override fun doParseXml(parser: XmlPullParser): ValidateCameraNameResponse {
        return object : BaseResponseParser<ValidateCameraNameResponse>() {
            override fun doParse(parser: XmlPullParser): ValidateCameraNameResponse {
                val response = ValidateCameraNameResponse()
                parseResponse("vcnr", response, parser)
                return response
            }
        }.parse(parser)
    }
}
