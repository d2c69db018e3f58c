package com.lorvirio.alarmmobile.android.feature.cars.webservice.parser

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarLocationItem
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a car's position from the attributes of the element the parser is on: latitude "lat",
 * longitude "lng", heading "hd".
 */
class CarLocationItemParser : BaseParser<CarLocationItem>() {
    override fun doParse(parser: XmlPullParser) = CarLocationItem().apply {
        latitude = getDouble(parser, "lat", 0.0)
        longitude = getDouble(parser, "lng", 0.0)
        heading = getDouble(parser, "hd", 0.0)
    }
}
