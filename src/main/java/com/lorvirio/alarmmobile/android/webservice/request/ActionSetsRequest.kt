/*
 * Requests the system's scenes and pulls them out of the reply by scanning forward for the first
 * "actns" element, with no dedicated response parser.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.ActionSetListParser
import com.lorvirio.alarmmobile.android.webservice.response.GetActionSetsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Fetches the system's scenes (action sets), as the dashboard reply's "actns" list carries them.
 */
class ActionSetsRequest(customerId: Int) : BaseTokenRequest<GetActionSetsResponse>(customerId) {

    override fun getAction(): String = "GetActionSets"

    override fun doParseXml(parser: XmlPullParser): GetActionSetsResponse {
        val response = GetActionSetsResponse()
        // The current event is tested before next() is called, so a parser already on the "actns"
        // start tag is handled. With no "actns" in the reply, the loop stops at END_DOCUMENT and
        // the response keeps its default action sets.
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "actns") {
                response.actionSets = ActionSetListParser().parse(parser)
                break
            }
            parser.next()
        }
        return response
    }
}
