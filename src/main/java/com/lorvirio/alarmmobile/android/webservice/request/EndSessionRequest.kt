/*
 * Asks the server to end the session, sending only the data BaseTokenRequest adds itself, and
 * reads the reply with EndSessionResponseParser.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.EndSessionResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.EndSessionResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Ends the server session of the session token it carries (logout).
 */
class EndSessionRequest(customerId: Int) : BaseTokenRequest<EndSessionResponse>(customerId) {

    override fun getAction(): String = "EndSession"

    override fun doParseXml(parser: XmlPullParser): EndSessionResponse {
        // A fresh EndSessionResponseParser is created for each reply parsed.
        return EndSessionResponseParser().parse(parser)
    }
}
