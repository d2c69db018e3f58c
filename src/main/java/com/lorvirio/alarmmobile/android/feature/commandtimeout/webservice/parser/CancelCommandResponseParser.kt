/*
 * Turns the XML reply to a command cancel into a GetCancelCommandResponse. The base parser walks
 * the "ccr" element and calls parseAttributes, which adds the event id to the common fields.
 */
package com.lorvirio.alarmmobile.android.feature.commandtimeout.webservice.parser

import com.lorvirio.alarmmobile.android.feature.commandtimeout.webservice.response.GetCancelCommandResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "ccr" reply, whose "eid" attribute names the event whose command was cancelled.
 */
class CancelCommandResponseParser : BaseResponseParser<GetCancelCommandResponse>() {

    override fun doParse(parser: XmlPullParser): GetCancelCommandResponse {
        val response = GetCancelCommandResponse()
        parseResponse("ccr", response, parser)
        return response
    }

    override fun parseAttributes(response: GetCancelCommandResponse, parser: XmlPullParser) {
        // The base attributes are read first so the shared response fields are filled before the
        // event id.
        super.parseAttributes(response, parser)
        // A reply without "eid" gets 0 as its event id.
        response.eventId = getLong(parser, "eid", 0L)
    }
}
