/*
 * Parses the events-summary reply on root "gacresr". Its lone "acr" child is given to the
 * care-receiver list parser's element method, which builds the whole item with devices and events.
 * Every other node goes to the base class.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientCareReceiverEventsSummaryResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads one care receiver with its devices and events ("gacresr" holding one "acr").
 */
class GetAmbientCareReceiverEventsSummaryParser : BaseResponseParser<GetAmbientCareReceiverEventsSummaryResponse>() {
    override fun doParse(parser: XmlPullParser?): GetAmbientCareReceiverEventsSummaryResponse =
        GetAmbientCareReceiverEventsSummaryResponse().also { parseResponse("gacresr", it, parser) }

    override fun parseInnerNode(nodeName: String?, response: GetAmbientCareReceiverEventsSummaryResponse, parser: XmlPullParser?) {
        if (nodeName == "acr" && parser != null) {
            // Calls doParseListElement, not parse, because the reply carries one element rather
            // than a list. When the parser is null, the node falls through to the base handling
            // instead.
            response.ambientCareReceiverItem = AmbientCareReceiverListParser().doParseListElement(parser)
        } else {
            super.parseInnerNode(nodeName, response, parser)
        }
    }
}
