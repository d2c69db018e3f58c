/*
 * Builds a token request that posts DeviceId under the GetAllTrips action and reads its XML reply
 * with a one-off response parser. The "gatr" root goes through parseResponse. Its "tl" child
 * becomes the trip list, and every other child goes to the base handling. If "tl" is missing,
 * tripList keeps its empty default.
 */
package com.lorvirio.alarmmobile.android.feature.cars.webservice.request

import com.lorvirio.alarmmobile.android.feature.cars.webservice.parser.TripItemParser
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.GetAllTripsResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the trips of the car [deviceId]. XML reply "gatr": the base fields, then the trips in
 * "tl", one "t" each.
 */
class GetAllTripsRequest(customerId: Int, deviceId: Int) : BaseTokenRequest<GetAllTripsResponse>(customerId) {

    init {
        // The id is sent as decimal text.
        setPostData("DeviceId", deviceId.toString())
    }

    override fun getAction(): String = "GetAllTrips"

    override fun doParseXml(parser: XmlPullParser): GetAllTripsResponse = object : BaseResponseParser<GetAllTripsResponse>() {
        override fun doParse(parser: XmlPullParser) = GetAllTripsResponse().also { parseResponse("gatr", it, parser) }

        override fun parseInnerNode(nodeName: String, response: GetAllTripsResponse, parser: XmlPullParser) {
            // Only "tl" is read here; each "t" child inside it is one trip.
            if (nodeName == "tl") {
                response.tripList = object : ArrayListParser<TripItem>() {
                    override fun getListElementName() = "t"
                    // TripItemParser reads the trip's attributes from the "t" tag, then its
                    // positions and alerts, until that tag closes.
                    override fun doParseListElement(parser: XmlPullParser): TripItem = TripItemParser("t").parse(parser)
                }.parse(parser)
            } else {
                super.parseInnerNode(nodeName, response, parser)
            }
        }
    }.parse(parser)
}
