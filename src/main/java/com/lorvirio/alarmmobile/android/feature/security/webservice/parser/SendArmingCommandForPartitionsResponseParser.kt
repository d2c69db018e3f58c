/*
 * Turns the reply to an arming command into a SendArmingCommandForPartitionsResponse. The shared
 * parseResponse reads the "sacpr" element's common attributes; no other field is read.
 */
package com.lorvirio.alarmmobile.android.feature.security.webservice.parser

import com.lorvirio.alarmmobile.android.feature.security.webservice.response.SendArmingCommandForPartitionsResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "sacpr" element, which carries only the common response attributes.
 */
class SendArmingCommandForPartitionsResponseParser : BaseResponseParser<SendArmingCommandForPartitionsResponse>() {

    override fun doParse(parser: XmlPullParser): SendArmingCommandForPartitionsResponse {
        val response = SendArmingCommandForPartitionsResponse()
        parseResponse("sacpr", response, parser)
        return response
    }
}
