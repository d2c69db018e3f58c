/*
 * Asks the service for a system's gates with the "GetGatesList" action. The customer id goes to
 * BaseTokenRequest, and the XML reply is read by GetGatesListResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.gates.webservice.request

import com.lorvirio.alarmmobile.android.feature.gates.webservice.parser.GetGatesListResponseParser
import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.GetGatesListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Fetches the gates of the system with their states.
 */
class GatesListRequest(customerId: Int) : BaseTokenRequest<GetGatesListResponse>(customerId) {

    override fun getAction(): String = "GetGatesList"

    /**
     * A new parser is made for each reply, so no parse state carries from one request to the next.
     */
    override fun doParseXml(parser: XmlPullParser): GetGatesListResponse {
        return GetGatesListResponseParser().parse(parser)
    }
}
