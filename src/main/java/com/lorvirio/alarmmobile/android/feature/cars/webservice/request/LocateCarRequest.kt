package com.lorvirio.alarmmobile.android.feature.cars.webservice.request

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.LocateCarResponse
import com.lorvirio.alarmmobile.android.feature.cars.webservice.parser.CarLocationItemParser
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks the car [deviceId] for its position now; the new position arrives with the cars list
 * that the uber poll fetches. XML reply "lcr": the base fields and the last known position "lkl".
 */
class LocateCarRequest(customerId: Int, deviceId: Int) : BaseTokenRequest<LocateCarResponse>(customerId) {

    init {
        setPostData("DeviceId", deviceId.toString())
    }

    override fun getAction(): String = "LocateCar"

    override fun doParseXml(parser: XmlPullParser): LocateCarResponse = object : BaseResponseParser<LocateCarResponse>() {
        override fun doParse(parser: XmlPullParser) = LocateCarResponse().also { parseResponse("lcr", it, parser) }

        override fun parseInnerNode(nodeName: String, response: LocateCarResponse, parser: XmlPullParser) {
            if (nodeName == "lkl") {
                response.lastKnownLocation = CarLocationItemParser().parse(parser)
            } else {
                super.parseInnerNode(nodeName, response, parser)
            }
        }
    }.parse(parser)
}
