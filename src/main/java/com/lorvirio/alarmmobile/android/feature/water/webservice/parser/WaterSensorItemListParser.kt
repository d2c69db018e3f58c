package com.lorvirio.alarmmobile.android.feature.water.webservice.parser

import com.lorvirio.alarmmobile.android.feature.water.webservice.response.SumpPumpItem
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterSensorItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parses the water sensors of the "gwlr" reply; each "wsn" element is one sensor
 * ("id", "cid", "n" name, "s" status).
 */
class WaterSensorItemListParser : ArrayListParser<WaterSensorItem>() {

    override fun getListElementName(): String = "wsn"

    override fun doParseListElement(parser: XmlPullParser): WaterSensorItem = WaterSensorItemParser().parse(parser)
}

class WaterSensorItemParser : BaseParser<WaterSensorItem>() {
    override fun doParse(parser: XmlPullParser): WaterSensorItem = WaterSensorItem().apply {
        id = getInteger(parser, "id", 0).toInt()
        customerId = getInteger(parser, "cid", 0).toInt()
        sensorName = getString(parser, "n", "")
        sensorStatus = getInteger(parser, "s", 0).toInt()
    }
}

/**
 * Parses the sump pumps of the "gwlr" reply; each "sp" element is one pump
 * ("id", "cid", "n" name, "as" alert status).
 */
class SumpPumpItemListParser : ArrayListParser<SumpPumpItem>() {

    override fun getListElementName(): String = "sp"

    override fun doParseListElement(parser: XmlPullParser): SumpPumpItem = SumpPumpItemParser().parse(parser)
}

class SumpPumpItemParser : BaseParser<SumpPumpItem>() {
    override fun doParse(parser: XmlPullParser): SumpPumpItem = SumpPumpItem().apply {
        id = getInteger(parser, "id", 0).toInt()
        customerId = getInteger(parser, "cid", 0).toInt()
        sumpPumpName = getString(parser, "n", "")
        sumpPumpAlertStatus = getInteger(parser, "as", 0).toInt()
    }
}
