package com.lorvirio.alarmmobile.android.feature.water.webservice.parser

import com.lorvirio.alarmmobile.android.feature.water.webservice.response.GetWaterListResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "gwlr" reply, whose "wmvl" element lists the water meters and valves.
 */
class WaterListResponseParser : BaseResponseParser<GetWaterListResponse>() {

    override fun doParse(parser: XmlPullParser): GetWaterListResponse {
        val response = GetWaterListResponse()
        parseResponse("gwlr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: GetWaterListResponse, parser: XmlPullParser) {
        when (nodeName) {
            "wmvl" -> response.waterMeterValvesList = WaterMeterValveItemListParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
