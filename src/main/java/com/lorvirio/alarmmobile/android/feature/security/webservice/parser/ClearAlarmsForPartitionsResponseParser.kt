/*
 * Turns the reply to a clear-alarms command into a ClearAlarmsForPartitionsResponse. The shared
 * parseResponse reads the "cafpr" element; this class reads no field of its own.
 */
package com.lorvirio.alarmmobile.android.feature.security.webservice.parser

import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ClearAlarmsForPartitionsResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "cafpr" element, which carries only the common response attributes.
 */
class ClearAlarmsForPartitionsResponseParser : BaseResponseParser<ClearAlarmsForPartitionsResponse>() {

    override fun doParse(parser: XmlPullParser): ClearAlarmsForPartitionsResponse {
        val response = ClearAlarmsForPartitionsResponse()
        parseResponse("cafpr", response, parser)
        return response
    }
}
