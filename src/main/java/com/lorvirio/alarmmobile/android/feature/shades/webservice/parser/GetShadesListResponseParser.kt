/*
 * Builds a GetShadesListResponse from the "gshlr" reply, using ShadeItemListParser for the "shl"
 * node.
 */
package com.lorvirio.alarmmobile.android.feature.shades.webservice.parser

import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.GetShadesListResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "gshlr" reply, whose "shl" element lists the shades.
 */
class GetShadesListResponseParser : BaseResponseParser<GetShadesListResponse>() {

    override fun doParse(parser: XmlPullParser): GetShadesListResponse {
        val response = GetShadesListResponse()
        // If there is no "shl" node, shadesList stays the empty list the response starts with.
        parseResponse("gshlr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: GetShadesListResponse, parser: XmlPullParser) {
        // Other nodes are left to the base parser.
        when (nodeName) {
            "shl" -> response.shadesList = ShadeItemListParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
