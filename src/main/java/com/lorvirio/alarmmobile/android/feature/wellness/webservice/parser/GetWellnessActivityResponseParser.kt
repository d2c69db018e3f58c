/*
 * Turns a WellnessActivity XML reply into a GetWellnessActivityResponse. doParse creates an empty
 * response and passes it to parseResponse with the "gwar" root tag. The two overrides below are
 * the hooks for the root's attributes and its child elements. The nested ActivityItemParser builds
 * one item for each "sa" element.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.webservice.parser

import com.lorvirio.alarmmobile.android.feature.wellness.businessobject.WellnessActivityItem
import com.lorvirio.alarmmobile.android.feature.wellness.webservice.response.GetWellnessActivityResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.ListParser
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the WellnessActivity reply ("gwar"): the day ("ad") and its sensor activity list ("al" of
 * "sa": sensor id, sensor name, room name, activity count).
 */
class GetWellnessActivityResponseParser : BaseResponseParser<GetWellnessActivityResponse>() {
    override fun doParse(parser: XmlPullParser?): GetWellnessActivityResponse {
        val response = GetWellnessActivityResponse()
        parseResponse("gwar", response, parser)
        return response
    }

    override fun parseAttributes(response: GetWellnessActivityResponse, parser: XmlPullParser?) {
        super.parseAttributes(response, parser)
        // Left null when the root has no "ad" attribute.
        response.activityDate = getString(parser, "ad", null)
    }

    override fun parseInnerNode(nodeName: String?, response: GetWellnessActivityResponse, parser: XmlPullParser?) {
        if (nodeName == "al") {
            // Without an "al" child, the list keeps its empty default; any other child goes to the
            // base parser.
            response.activityItems = ListParser("sa", ActivityItemParser()).parse(parser)
        } else {
            super.parseInnerNode(nodeName, response, parser)
        }
    }

    private class ActivityItemParser : BaseParser<WellnessActivityItem>() {
        /**
         * A missing attribute becomes 0 or an empty string, never null, so every field of the item
         * is filled.
         */
        override fun doParse(parser: XmlPullParser): WellnessActivityItem = WellnessActivityItem(
            sensorId = getInteger(parser, "sid", 0),
            sensorName = getString(parser, "sn", "").orEmpty(),
            roomName = getString(parser, "rn", "").orEmpty(),
            activityCount = getInteger(parser, "c", 0)
        )
    }
}
