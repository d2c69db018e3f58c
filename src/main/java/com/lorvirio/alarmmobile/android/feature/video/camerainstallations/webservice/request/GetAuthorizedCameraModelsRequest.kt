package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.parser.GetAuthorizedCameraModelsResponseParser
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetAuthorizedCameraModelsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks which camera models the customer may install. VideoTypes (comma-separated video device type
 * values) narrows the list to those types, and ModelName to one model; empty values ask for all.
 */
class GetAuthorizedCameraModelsRequest(
    customerId: Int,
    videoTypes: List<Int>,
    modelName: String
) : BaseTokenRequest<GetAuthorizedCameraModelsResponse>(customerId) {

    init {
        setPostData("VideoTypes", videoTypes.joinToString(","))
        setPostData("ModelName", modelName)
    }

    override fun getAction(): String = "GetAuthorizedCameraModels"

    override fun doParseXml(parser: XmlPullParser): GetAuthorizedCameraModelsResponse {
        return GetAuthorizedCameraModelsResponseParser().parse(parser)
    }
}
