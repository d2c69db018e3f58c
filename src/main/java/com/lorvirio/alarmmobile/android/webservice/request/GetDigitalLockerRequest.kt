/*
 * Sends a token request with no post fields of its own and turns the XML reply into the locker's
 * items through its own parser.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.GetDigitalLockerResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.GetDigitalLockerResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks the server for the items stored in the customer's digital locker.
 */
class GetDigitalLockerRequest(customerId: Int) : BaseTokenRequest<GetDigitalLockerResponse>(customerId) {

    /**
     * Name of the server operation this request calls.
     */
    override fun getAction(): String = "GetDigitalLocker"

    /**
     * A new parser is made for each reply, so no parse state carries over between calls.
     */
    override fun doParseXml(parser: XmlPullParser): GetDigitalLockerResponse {
        return GetDigitalLockerResponseParser().parse(parser)
    }
}
