package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.SetLightColorResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "slcr" reply. Only the base response attributes are read.
 */
class SetLightColorResponseParser : BaseResponseParser<SetLightColorResponse>() {

    override fun doParse(parser: XmlPullParser): SetLightColorResponse {
        val response = SetLightColorResponse()
        parseResponse("slcr", response, parser)
        return response
    }
}
