/*
 * Builds a token request that posts TripId under the GetTripRoute action. It reads the XML reply
 * with a one-off response parser. The "gtrr" root goes through parseResponse, and its "rl" child
 * becomes the route's positions, kept in document order. Other children go to the base handling.
 * Without "rl", carLocationList stays the empty list.
 */
package com.lorvirio.alarmmobile.android.feature.cars.webservice.request

import com.lorvirio.alarmmobile.android.feature.cars.webservice.parser.CarLocationItemParser
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarLocationItem
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the route of the trip [tripId]: its positions in order. XML reply "gtrr": the base
 * fields, then the positions in "rl", one "p" each.
 */
class GetTripRouteRequest(customerId: Int, tripId: Long) : BaseTokenRequest<GetTripRouteResponse>(customerId) {

    init {
        // The Long id is sent as decimal text.
        setPostData("TripId", tripId.toString())
    }

    override fun getAction(): String = "GetTripRoute"

    override fun doParseXml(parser: XmlPullParser): GetTripRouteResponse = object : BaseResponseParser<GetTripRouteResponse>() {
        override fun doParse(parser: XmlPullParser) = GetTripRouteResponse().also { parseResponse("gtrr", it, parser) }

        override fun parseInnerNode(nodeName: String, response: GetTripRouteResponse, parser: XmlPullParser) {
            if (nodeName == "rl") {
                response.carLocationList = object : ArrayListParser<CarLocationItem>() {
                    override fun getListElementName() = "p"
                    // Each "p" is read from its own attributes "lat", "lng" and "hd"; any missing
                    // one becomes 0.0.
                    override fun doParseListElement(parser: XmlPullParser): CarLocationItem = CarLocationItemParser().parse(parser)
                }.parse(parser)
            } else {
                // Nodes other than "rl" fall through to the base parser's handling of shared
                // fields.
                super.parseInnerNode(nodeName, response, parser)
            }
        }
    }.parse(parser)
}
