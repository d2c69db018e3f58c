package com.lorvirio.alarmmobile.android.feature.video.webservice.parser

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetNestPropertiesResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the Nest properties reply ("gnpr"): access token, its expiry (GMT XML date), client id,
 * project id and the API's base address, all as attributes.
 */
class GetNestPropertiesResponseParser : BaseResponseParser<GetNestPropertiesResponse>() {

    override fun doParse(parser: XmlPullParser): GetNestPropertiesResponse {
        val response = GetNestPropertiesResponse()
        parseResponse("gnpr", response, parser)
        return response
    }

    override fun parseAttributes(response: GetNestPropertiesResponse, parser: XmlPullParser) {
        super.parseAttributes(response, parser)
        response.accessToken = getString(parser, "at", "")
        response.setExpirationTimeUTC(getString(parser, "ate", ""))
        response.clientId = getString(parser, "cid", "")
        response.projectId = getString(parser, "pid", "")
        response.baseUrl = getString(parser, "bu", "")
    }
}
