/*
 * Parses the nested usage history in three levels: each meter element yields a MeterDataModel,
 * whose parser runs a list parser for its timeframe elements, and each of those runs a list parser
 * for its point elements. At every level a fresh parser instance is created per element, which
 * reads that element's attributes and then hands the same XmlPullParser to the child list parser.
 */
package com.lorvirio.alarmmobile.android.feature.water.webservice.parser

import com.lorvirio.alarmmobile.android.feature.water.webservice.response.MeterDataModel
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.MeterUsageData
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.MeterUsageDataPoint
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parses the water meters' usage histories of the "gwlr" reply: each "mdm" element ("did" the
 * meter's id) holds one "mud" element per timeframe ("tf", "ru" recent usage, "oa" overall
 * average), which holds its "mudp" points.
 */
class MeterDataModelListParser : ArrayListParser<MeterDataModel>() {

    override fun getListElementName(): String = "mdm"

    override fun doParseListElement(parser: XmlPullParser): MeterDataModel = MeterDataModelParser().parse(parser)
}

class MeterDataModelParser : BaseParser<MeterDataModel>() {
    override fun doParse(parser: XmlPullParser): MeterDataModel {
        // A missing "did" attribute gives device id 0; the value is read as an integer and
        // converted with toInt.
        val model = MeterDataModel(deviceId = getInteger(parser, "did", 0).toInt())
        model.meterUsageData = MeterUsageDataListParser().parse(parser)
        return model
    }
}

class MeterUsageDataListParser : ArrayListParser<MeterUsageData>() {

    override fun getListElementName(): String = "mud"

    override fun doParseListElement(parser: XmlPullParser): MeterUsageData = MeterUsageDataParser().parse(parser)
}

class MeterUsageDataParser : BaseParser<MeterUsageData>() {
    override fun doParse(parser: XmlPullParser): MeterUsageData {
        val data = MeterUsageData(
            timeframe = getInteger(parser, "tf", 0).toInt(),
            recentUsage = getInteger(parser, "ru", -1).toInt(),
            overallAverage = getInteger(parser, "oa", -1).toInt()
        )
        data.dataPoints = MeterUsageDataPointListParser().parse(parser)
        return data
    }
}

class MeterUsageDataPointListParser : ArrayListParser<MeterUsageDataPoint>() {

    override fun getListElementName(): String = "mudp"

    override fun doParseListElement(parser: XmlPullParser): MeterUsageDataPoint = MeterUsageDataPointParser().parse(parser)
}
