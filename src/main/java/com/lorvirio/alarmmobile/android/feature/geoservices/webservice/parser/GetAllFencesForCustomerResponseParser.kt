package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetAllFencesForCustomerResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads "gaffcr": the base fields, then the fences in "gfl", one "gf" each, as the geofence
 * replies write them.
 */
class GetAllFencesForCustomerResponseParser : BaseResponseParser<GetAllFencesForCustomerResponse>() {

    override fun doParse(parser: XmlPullParser) =
        GetAllFencesForCustomerResponse().also { parseResponse("gaffcr", it, parser) }

    override fun parseInnerNode(nodeName: String, response: GetAllFencesForCustomerResponse, parser: XmlPullParser) {
        if (nodeName == "gfl") {
            response.geoFencesList = GeoFenceResponseParser.GeoFenceItemListParser().parse(parser)
        } else {
            super.parseInnerNode(nodeName, response, parser)
        }
    }
}
