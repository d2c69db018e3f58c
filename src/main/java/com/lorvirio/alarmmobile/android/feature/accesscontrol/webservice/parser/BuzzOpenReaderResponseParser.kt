package com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.parser

import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.BuzzOpenReaderResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "borr" response element into a BuzzOpenReaderResponse. Only the base response attributes are read.
 */
class BuzzOpenReaderResponseParser : BaseResponseParser<BuzzOpenReaderResponse>() {

    override fun doParse(parser: XmlPullParser): BuzzOpenReaderResponse {
        val response = BuzzOpenReaderResponse()
        parseResponse("borr", response, parser)
        return response
    }
}
