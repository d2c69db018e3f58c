package com.lorvirio.alarmmobile.android.feature.water.webservice.parser

import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterMeterValveItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser

import org.xmlpull.v1.XmlPullParser

/**
 * Parses a list of water meters and valves; each "wmv" element is one item.
 */
class WaterMeterValveItemListParser : ArrayListParser<WaterMeterValveItem>() {

    override fun getListElementName(): String = "wmv"

    override fun doParseListElement(parser: XmlPullParser): WaterMeterValveItem = WaterMeterValveItemParser().parse(parser)
}
