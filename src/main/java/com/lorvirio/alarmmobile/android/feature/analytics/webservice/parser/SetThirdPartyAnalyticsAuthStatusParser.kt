/*
 * Turns the XML reply to a consent change into a SetThirdPartyAnalyticsAuthStatusResponse through
 * BaseResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.analytics.webservice.parser

import com.lorvirio.alarmmobile.android.feature.analytics.webservice.response.SetThirdPartyAnalyticsAuthStatusResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "stpaasr" reply. Only the base response attributes are read.
 */
class SetThirdPartyAnalyticsAuthStatusParser : BaseResponseParser<SetThirdPartyAnalyticsAuthStatusResponse>() {

    override fun doParse(parser: XmlPullParser): SetThirdPartyAnalyticsAuthStatusResponse {
        val response = SetThirdPartyAnalyticsAuthStatusResponse()
        // The element name passed here ties this parser to that one reply tag.
        parseResponse("stpaasr", response, parser)
        // The object handed to parseResponse is returned, so whatever it set reaches the caller.
        return response
    }
}
