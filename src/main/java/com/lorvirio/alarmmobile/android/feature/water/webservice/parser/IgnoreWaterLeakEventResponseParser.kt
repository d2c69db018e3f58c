package com.lorvirio.alarmmobile.android.feature.water.webservice.parser

import com.lorvirio.alarmmobile.android.feature.water.webservice.response.IgnoreWaterLeakEventResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "iwler" reply to an ignore-water-leak command. Only the base response attributes are
 * read.
 */
class IgnoreWaterLeakEventResponseParser : BaseResponseParser<IgnoreWaterLeakEventResponse>() {

    override fun doParse(parser: XmlPullParser): IgnoreWaterLeakEventResponse {
        val response = IgnoreWaterLeakEventResponse()
        parseResponse("iwler", response, parser)
        return response
    }
}
