package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.feature.lights.webservice.parser.LightItemListParser
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "gllr" reply: "lil" lists the lights, "lgil" the light groups (with the dashboard's and
 * the lights screen's own groups among them).
 */
class GetLightsListResponseParser : BaseResponseParser<GetLightsListResponse>() {

    override fun doParse(parser: XmlPullParser): GetLightsListResponse {
        val response = GetLightsListResponse()
        parseResponse("gllr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: GetLightsListResponse, parser: XmlPullParser) {
        when (nodeName) {
            "lil" -> response.lightsList = LightItemListParser().parse(parser)
            "lgil" -> response.lightGroupsList = LightGroupItemListParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
