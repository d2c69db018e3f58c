package com.lorvirio.alarmmobile.android.feature.temperaturesensors.webservice.parser

import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parses a list of remote temperature sensors; each "rts" element is one sensor.
 */
class RemoteTemperatureSensorItemListParser : ArrayListParser<RemoteTemperatureSensorItem>() {

    override fun getListElementName(): String = "rts"

    override fun doParseListElement(parser: XmlPullParser): RemoteTemperatureSensorItem =
        RemoteTemperatureSensorItemParser().parse(parser)
}
