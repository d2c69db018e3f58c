package com.lorvirio.alarmmobile.android.feature.cars.webservice.parser

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.GetCarsListResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads "gclr": the base fields, then the cars in "cl", one "c" each (read by [CarItemParser]).
 */
class GetCarsListResponseParser : BaseResponseParser<GetCarsListResponse>() {

    override fun doParse(parser: XmlPullParser) = GetCarsListResponse().also { parseResponse("gclr", it, parser) }

    override fun parseInnerNode(nodeName: String, response: GetCarsListResponse, parser: XmlPullParser) {
        if (nodeName == "cl") {
            response.carsList = CarItemListParser().parse(parser)
        } else {
            super.parseInnerNode(nodeName, response, parser)
        }
    }
}

/** The cars of a list, one "c" each (the cars list's "cl", the dashboard's "carl"). */
class CarItemListParser : ArrayListParser<CarItem>() {
    override fun getListElementName() = "c"
    override fun doParseListElement(parser: XmlPullParser): CarItem = CarItemParser("c").parse(parser)
}
