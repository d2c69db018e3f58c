/*
 * Turns a WellnessBehavior XML reply into a GetWellnessBehaviorResponse. parseResponse handles the
 * "gwbr" root, the attribute hook stores the most recent behavior date, and the child hook hands
 * "bl" to a ListParser that reads each "b" with WellnessBehaviorItemParser.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.webservice.parser

import com.lorvirio.alarmmobile.android.feature.wellness.webservice.response.GetWellnessBehaviorResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.ListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the WellnessBehavior reply ("gwbr"): the most recent behavior date ("mrbd") and the
 * behavior list ("bl" of "b").
 */
class GetWellnessBehaviorResponseParser : BaseResponseParser<GetWellnessBehaviorResponse>() {
    override fun doParse(parser: XmlPullParser?): GetWellnessBehaviorResponse {
        val response = GetWellnessBehaviorResponse()
        parseResponse("gwbr", response, parser)
        return response
    }

    override fun parseAttributes(response: GetWellnessBehaviorResponse, parser: XmlPullParser?) {
        super.parseAttributes(response, parser)
        // Null when "mrbd" is absent.
        response.setMostRecentBehaviorDate(getString(parser, "mrbd", null))
    }

    override fun parseInnerNode(nodeName: String?, response: GetWellnessBehaviorResponse, parser: XmlPullParser?) {
        if (nodeName == "bl") {
            // The parsed list is copied into a new ArrayList; any other child goes to the base
            // parser.
            response.behaviorList = ArrayList(ListParser("b", WellnessBehaviorItemParser()).parse(parser))
        } else {
            super.parseInnerNode(nodeName, response, parser)
        }
    }
}
