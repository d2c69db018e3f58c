/*
 * Turns the "ggalr" XML reply into a GetGatesListResponse: the base class's parseResponse walks
 * that element and calls parseInnerNode for each node inside it.
 */
package com.lorvirio.alarmmobile.android.feature.gates.webservice.parser

import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.GetGatesListResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "ggalr" reply, whose "gail" element lists the gates.
 */
class GetGatesListResponseParser : BaseResponseParser<GetGatesListResponse>() {

    override fun doParse(parser: XmlPullParser): GetGatesListResponse {
        val response = GetGatesListResponse()
        parseResponse("ggalr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: GetGatesListResponse, parser: XmlPullParser) {
        // Only "gail" is read here, and the parsed list replaces the empty list the response
        // starts with; every other node goes to the base class.
        when (nodeName) {
            "gail" -> response.gatesList = GateItemListParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
