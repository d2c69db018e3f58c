package com.lorvirio.alarmmobile.android.feature.water.webservice.parser

import com.lorvirio.alarmmobile.android.feature.water.webservice.response.GetWaterListResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "gwlr" reply: "wmvl" lists the water meters and valves, "wsl" the water sensors,
 * "spl" the sump pumps and "mdml" the meters' usage histories.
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
            "wsl" -> response.waterSensorsList = WaterSensorItemListParser().parse(parser)
            "spl" -> response.sumpPumpsList = SumpPumpItemListParser().parse(parser)
            "mdml" -> response.meterDataModelsList = MeterDataModelListParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
