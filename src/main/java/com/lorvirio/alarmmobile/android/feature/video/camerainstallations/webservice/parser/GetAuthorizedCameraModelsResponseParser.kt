/*
 * Builds the authorized camera models reply from XML. doParse starts the response with an empty
 * model list, then lets the base parser walk the "gacmr" element, which calls parseInnerNode for
 * each child.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.parser

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetAuthorizedCameraModelsResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.ListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "gacmr" response element: the base response attributes and the camera models the
 * customer may install ("cml", one "cm" element each).
 */
class GetAuthorizedCameraModelsResponseParser : BaseResponseParser<GetAuthorizedCameraModelsResponse>() {

    override fun doParse(parser: XmlPullParser): GetAuthorizedCameraModelsResponse {
        val response = GetAuthorizedCameraModelsResponse()
        // This is set before parsing, so a reply with no "cml" element still ends with an empty
        // list.
        response.cameraModelList = ArrayList()
        parseResponse("gacmr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: GetAuthorizedCameraModelsResponse, parser: XmlPullParser) {
        // A "cml" element replaces the whole list with a copy of what ListParser reads; a second
        // "cml" would replace the first. Any other node goes to the base handling.
        when (nodeName) {
            "cml" -> response.cameraModelList =
                ArrayList<CameraModel>(ListParser(CameraModelParser.ELEMENT_NAME, CameraModelParser()).parse(parser))
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
