/*
 * Turns the video url reply into a GetDailySummaryVideoUrlResponse, leaving clipUrl null when the
 * root has no "cu" attribute.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.parser

import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response.GetDailySummaryVideoUrlResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "gdsvur" reply, whose "cu" attribute is the video's download url.
 */
class GetDailySummaryVideoUrlResponseParser : BaseResponseParser<GetDailySummaryVideoUrlResponse>() {

    override fun doParse(parser: XmlPullParser): GetDailySummaryVideoUrlResponse {
        // A new response on each call, so no state carries over from one parse to the next.
        val response = GetDailySummaryVideoUrlResponse()
        parseResponse("gdsvur", response, parser)
        return response
    }

    override fun parseAttributes(response: GetDailySummaryVideoUrlResponse, parser: XmlPullParser) {
        // The base attributes are read first, then clipUrl; a missing "cu" gives null rather than
        // an empty string.
        super.parseAttributes(response, parser)
        response.clipUrl = getString(parser, "cu", null)
    }
}
