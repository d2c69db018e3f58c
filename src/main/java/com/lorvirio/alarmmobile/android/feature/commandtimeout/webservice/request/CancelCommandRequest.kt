/*
 * Builds the CancelCommandTimedOut web request for a customer. The event id is added to the post
 * data at construction, and the XML reply is parsed into a GetCancelCommandResponse.
 */
package com.lorvirio.alarmmobile.android.feature.commandtimeout.webservice.request

import com.lorvirio.alarmmobile.android.feature.commandtimeout.webservice.parser.CancelCommandResponseParser
import com.lorvirio.alarmmobile.android.feature.commandtimeout.webservice.response.GetCancelCommandResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import java.io.IOException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class CancelCommandRequest(customerId: Int, eventId: Long) :
        BaseTokenRequest<GetCancelCommandResponse>(customerId) {
    companion object {
        private const val EVENT_ID = "EventID"
    }

    init {
        // The id is sent as its decimal string, so 42L becomes "42".
        setBaseTokenRequestPostData(EVENT_ID, eventId.toString())
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun doParseXml(parser: XmlPullParser): GetCancelCommandResponse {
        // The cast throws ClassCastException if the parser returns any other response type.
        return CancelCommandResponseParser().parse(parser) as GetCancelCommandResponse
    }

    override fun getAction() = "CancelCommandTimedOut"
}
