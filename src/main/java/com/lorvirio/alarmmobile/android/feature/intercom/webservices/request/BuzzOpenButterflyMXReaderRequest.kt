package com.lorvirio.alarmmobile.android.feature.intercom.webservices.request

import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.parser.BuzzOpenReaderResponseParser
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.BuzzOpenReaderResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Buzzes one ButterflyMX intercom reader open. The reply has the shape of a reader buzz-open
 * reply, which ButterflyMXBuzzOpenRequestListener reads.
 */
class BuzzOpenButterflyMXReaderRequest(customerId: Int, readerId: Int) : BaseTokenRequest<BuzzOpenReaderResponse>(customerId) {

    init {
        setIntPostData("ReaderId", readerId)
    }

    override fun getAction(): String = "BuzzOpenButterflyMXReader"

    override fun doParseXml(parser: XmlPullParser): BuzzOpenReaderResponse {
        return BuzzOpenReaderResponseParser().parse(parser)
    }
}
