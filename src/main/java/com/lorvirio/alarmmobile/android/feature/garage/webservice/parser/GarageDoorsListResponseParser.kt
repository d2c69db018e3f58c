/*
 * Parses the garage door list reply. doParse creates an empty response and has parseResponse read
 * the root, and parseInnerNode is the hook for its child elements.
 */
package com.lorvirio.alarmmobile.android.feature.garage.webservice.parser

import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.GarageDoorItemListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "ggdlr" reply, whose "gdil" element lists the garage doors.
 */
class GarageDoorsListResponseParser : BaseResponseParser<GetGarageDoorsListResponse>() {

    override fun doParse(parser: XmlPullParser): GetGarageDoorsListResponse {
        val response = GetGarageDoorsListResponse()
        parseResponse("ggdlr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: GetGarageDoorsListResponse, parser: XmlPullParser) {
        // Only "gdil" is handled here, and its parsed list replaces the response's default empty
        // list. Every other element goes to the base parser.
        when (nodeName) {
            "gdil" -> response.garageDoorsList = GarageDoorItemListParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
