package com.lorvirio.alarmmobile.android.feature.garage.webservice.parser

import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.OpenCloseGarageDoorsResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "ocgdr" response element into an OpenCloseGarageDoorsResponse. Only the base response attributes are read.
 */
class OpenCloseGarageDoorsResponseParser : BaseResponseParser<OpenCloseGarageDoorsResponse>() {

    override fun doParse(parser: XmlPullParser): OpenCloseGarageDoorsResponse {
        val response = OpenCloseGarageDoorsResponse()
        parseResponse("ocgdr", response, parser)
        return response
    }
}
