package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parses a list of thermostats; each "t" element is one thermostat.
 */
class ThermostatItemListParser : ArrayListParser<ThermostatItem>() {

    override fun getListElementName(): String = "t"

    override fun doParseListElement(parser: XmlPullParser): ThermostatItem = ThermostatItemParser().parse(parser)
}
