/*
 * Turns the XML reply of the reader-list request into a GetButterflyMXReadersListResponse. doParse
 * creates an empty response and reads it under the "gbmxrlr" root through the base parseResponse,
 * while parseInnerNode fills the reader list.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.webservices.parser

import com.lorvirio.alarmmobile.android.feature.intercom.webservices.response.GetButterflyMXReadersListResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.ReaderItemListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "gbmxrlr" reply, whose "ril" element lists the intercom readers.
 */
class GetButterflyMXReadersListResponseParser : BaseResponseParser<GetButterflyMXReadersListResponse>() {

    override fun doParse(parser: XmlPullParser): GetButterflyMXReadersListResponse {
        val response = GetButterflyMXReadersListResponse()
        parseResponse("gbmxrlr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: GetButterflyMXReadersListResponse, parser: XmlPullParser) {
        // Node names other than "ril" go to the base parser. Without a "ril" node, readerItems
        // keeps the empty list it starts with.
        when (nodeName) {
            "ril" -> response.readerItems = ReaderItemListParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
