/*
 * Builds the BuzzOpenReader call for one reader on top of BaseTokenRequest, which is given the
 * customer id, and reads the reply with BuzzOpenReaderResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request

import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.parser.BuzzOpenReaderResponseParser
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.BuzzOpenReaderResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Buzzes one access-control door (reader) open for a short while.
 */
class BuzzOpenReaderRequest(customerId: Int, readerId: Int) : BaseTokenRequest<BuzzOpenReaderResponse>(customerId) {

    init {
        // The reader id is posted under "ReaderId"; the customer id goes only to the base request.
        setIntPostData("ReaderId", readerId)
    }

    /**
     * Names the server action this request calls.
     */
    override fun getAction(): String = "BuzzOpenReader"

    override fun doParseXml(parser: XmlPullParser): BuzzOpenReaderResponse {
        // A new parser is made for each reply, so no parse state carries over between calls.
        return BuzzOpenReaderResponseParser().parse(parser)
    }
}
