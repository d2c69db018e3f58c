package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.parser

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetAllUninstalledDevicesInCurrentNetworkResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "gaudr" response element: the base response attributes and one "ud" element per
 * uninstalled camera found on the network, its identifier in "id".
 */
class GetAllUninstalledDevicesInCurrentNetworkResponseParser :
    BaseResponseParser<GetAllUninstalledDevicesInCurrentNetworkResponse>() {

    override fun doParse(parser: XmlPullParser): GetAllUninstalledDevicesInCurrentNetworkResponse {
        val response = GetAllUninstalledDevicesInCurrentNetworkResponse()
        parseResponse("gaudr", response, parser)
        return response
    }

    override fun parseInnerNode(
        nodeName: String,
        response: GetAllUninstalledDevicesInCurrentNetworkResponse,
        parser: XmlPullParser
    ) {
        when (nodeName) {
            "ud" -> response.cameraList.add(getString(parser, "id", ""))
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
