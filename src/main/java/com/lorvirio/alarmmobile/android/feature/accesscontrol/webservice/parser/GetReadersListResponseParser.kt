/*
 * Turns a "grlr" XML reply into a GetReadersListResponse. doParse creates the response and hands
 * it to the base class's parseResponse, and this class overrides parseInnerNode so that the "ril"
 * element is read by ReaderItemListParser.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.parser

import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.GetReadersListResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.ReaderItemListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "grlr" reply, whose "ril" element lists the readers.
 */
class GetReadersListResponseParser : BaseResponseParser<GetReadersListResponse>() {

    override fun doParse(parser: XmlPullParser): GetReadersListResponse {
        val response = GetReadersListResponse()
        // The element name passed here must match the reply's root element.
        parseResponse("grlr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: GetReadersListResponse, parser: XmlPullParser) {
        // Only "ril" is handled here; every other element name goes to super, which keeps the base
        // class's handling of the shared elements.
        when (nodeName) {
            "ril" -> response.readerItems = ReaderItemListParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
