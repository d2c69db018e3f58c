package com.lorvirio.alarmmobile.android.feature.cars.webservice.parser

import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.TripAlertItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.TripItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads one trip from the [elementName] element the parser is on: id "id", distance "di",
 * mileage "mi", top speed "ms", fuel "fc", distance units "du", start "st" and end "et" (UTC),
 * then its start ("sp") and end ("ep") positions and its alerts ("al", one "a" each: type "t",
 * description "d", details "de", date "dt", with its position "loc").
 */
class TripItemParser(private val elementName: String) : BaseParser<TripItem>() {

    override fun doParse(parser: XmlPullParser): TripItem {
        val trip = TripItem()
        val depth = parser.depth
        while (true) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> when (parser.name) {
                    elementName -> {
                        trip.tripId = getLong(parser, "id", 0L)
                        trip.distance = getDouble(parser, "di", 0.0)
                        trip.mileage = getDouble(parser, "mi", 0.0)
                        trip.maxSpeed = getDouble(parser, "ms", 0.0)
                        trip.fuelConsumed = getDouble(parser, "fc", 0.0)
                        trip.distanceUnits = getInteger(parser, "du", 0)
                        trip.setStartTimeUTC(getString(parser, "st", ""))
                        trip.setEndTimeUTC(getString(parser, "et", ""))
                    }
                    "sp" -> trip.startPosition = CarLocationItemParser().parse(parser)
                    "ep" -> trip.endPosition = CarLocationItemParser().parse(parser)
                    "al" -> trip.tripAlertsList = TripAlertListParser().parse(parser)
                }
                XmlPullParser.END_TAG -> if (parser.depth == depth) return trip
            }
            parser.nextTag()
        }
    }

    private class TripAlertListParser : ArrayListParser<TripAlertItem>() {
        override fun getListElementName() = "a"

        override fun doParseListElement(parser: XmlPullParser): TripAlertItem {
            val alert = TripAlertItem()
            alert.alertTypeId = getInteger(parser, "t", 0)
            alert.alertDesc = getString(parser, "d", "")
            alert.alertDetails = getString(parser, "de", "")
            alert.setAlertDate(getString(parser, "dt", ""))
            val depth = parser.depth
            while (!(parser.eventType == XmlPullParser.END_TAG && parser.depth == depth)) {
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == "loc") {
                    alert.alertLocation = CarLocationItemParser().parse(parser)
                }
                parser.nextTag()
            }
            return alert
        }
    }
}
