package com.lorvirio.alarmmobile.android.feature.places.webservice.parser

import com.lorvirio.alarmmobile.android.feature.places.webservice.GetGeoCodeResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads "ggcr": the base fields and the coordinates "gc" ("latitude;longitude", empty when the
 * address was not found).
 */
class GetGeoCodeResponseParser : BaseResponseParser<GetGeoCodeResponse>() {

    override fun doParse(parser: XmlPullParser) = GetGeoCodeResponse().also { parseResponse("ggcr", it, parser) }

    override fun parseAttributes(response: GetGeoCodeResponse, parser: XmlPullParser) {
        super.parseAttributes(response, parser)
        response.geoCode = getString(parser, "gc", "")
    }
}
