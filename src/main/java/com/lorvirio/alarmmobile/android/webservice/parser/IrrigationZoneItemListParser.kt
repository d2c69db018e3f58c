package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.webservice.response.IrrigationZoneItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * A controller's zones ("izl"): each "iz" holds the zone id ("id"), name ("n"), whether it is
 * watering ("cw"), the watering's UTC start and end ("wbt", "wet") and length in seconds ("lwd").
 */
class IrrigationZoneItemListParser : ArrayListParser<IrrigationZoneItem>() {

    override fun getListElementName(): String = "iz"

    override fun doParseListElement(parser: XmlPullParser): IrrigationZoneItem =
        IrrigationZoneItem(
            getInteger(parser, "id", 0),
            getString(parser, "n", ""),
            getBoolean(parser, "cw", false),
            AlarmDateUtils.parseIsoUtcDate(getString(parser, "wbt", null)),
            AlarmDateUtils.parseIsoUtcDate(getString(parser, "wet", null)),
            getInteger(parser, "lwd", 0)
        )
}
