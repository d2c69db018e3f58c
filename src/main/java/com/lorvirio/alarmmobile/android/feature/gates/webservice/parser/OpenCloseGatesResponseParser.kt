package com.lorvirio.alarmmobile.android.feature.gates.webservice.parser

import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.OpenCloseGatesResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "ocgr" response element into an OpenCloseGatesResponse. Only the base response attributes are read.
 */
class OpenCloseGatesResponseParser : BaseResponseParser<OpenCloseGatesResponse>() {

    override fun doParse(parser: XmlPullParser): OpenCloseGatesResponse {
        val response = OpenCloseGatesResponse()
        parseResponse("ocgr", response, parser)
        return response
    }
}
