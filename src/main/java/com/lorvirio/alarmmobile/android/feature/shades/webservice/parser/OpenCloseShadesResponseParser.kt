package com.lorvirio.alarmmobile.android.feature.shades.webservice.parser

import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.OpenCloseShadesResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "ocsr" response element into an OpenCloseShadesResponse. Only the base response attributes are read.
 */
class OpenCloseShadesResponseParser : BaseResponseParser<OpenCloseShadesResponse>() {

    override fun doParse(parser: XmlPullParser): OpenCloseShadesResponse {
        val response = OpenCloseShadesResponse()
        parseResponse("ocsr", response, parser)
        return response
    }
}
