/*
 * Turns the switches list reply into a GetSwitchesListResponse. doParse makes an empty response
 * and gives it to the base class's parseResponse under the root "gswlr". parseInnerNode is the
 * hook for the nodes inside that root.
 */
package com.lorvirio.alarmmobile.android.feature.switches.webservices.parser

import com.lorvirio.alarmmobile.android.feature.switches.webservices.response.GetSwitchesListResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.ListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "gswlr" reply, whose "swl" element lists the switches ("sw"), as in the dashboard reply.
 */
class GetSwitchesListResponseParser : BaseResponseParser<GetSwitchesListResponse>() {

    override fun doParse(parser: XmlPullParser): GetSwitchesListResponse {
        val response = GetSwitchesListResponse()
        parseResponse("gswlr", response, parser)
        return response
    }

    /**
     * Each "sw" inside "swl" becomes a SwitchItem through SwitchItemParser. Any other nested node
     * is left to the base class's handling.
     */
    override fun parseInnerNode(nodeName: String, response: GetSwitchesListResponse, parser: XmlPullParser) {
        when (nodeName) {
            "swl" -> response.switchesList = ListParser("sw", SwitchItemParser()).parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
