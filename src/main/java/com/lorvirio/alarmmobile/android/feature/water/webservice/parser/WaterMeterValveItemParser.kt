/*
 * Builds one WaterMeterValveItem from the attributes of the current XML element and its nested
 * issue list. doParse creates an empty item and passes it to parseAttributes, which reads
 * identity, status, type flags, usage figures, the volume unit and display bounds. The issue list
 * is read last by WaterIssueItemListParser using the same parser.
 */
package com.lorvirio.alarmmobile.android.feature.water.webservice.parser

import com.lorvirio.alarmmobile.android.feature.water.businessobject.VolumeUnitsEnum
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterMeterValveItem
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser

import org.xmlpull.v1.XmlPullParser

/**
 * The WaterMeterValveItemParser parses a water meter or valve item from XML
 */
class WaterMeterValveItemParser : BaseParser<WaterMeterValveItem>() {
    override fun doParse(parser: XmlPullParser) : WaterMeterValveItem {
        val response = WaterMeterValveItem()
        parseAttributes(response, parser)
        return response
    }

    protected fun parseAttributes(response: WaterMeterValveItem, parser: XmlPullParser) {
        with(response) {
            // Absent ids and status default to 0.
            id = getInteger(parser, "wid", 0).toInt()
            customerId = getInteger(parser, "cid", 0).toInt()
            waterName = getString(parser, "wn", "")
            waterStatus = getInteger(parser, "ws", 0).toInt()
            inMalfunction = getBoolean(parser, "malf", false)
            // Valve and meter are independent flags, so an item can report both, either or
            // neither.
            valve = getBoolean(parser, "isv", false)
            meter = getBoolean(parser, "ism", false)
            waterUsageToday = getDouble(parser, "wut", 0.0).toDouble()
            averageDailyWaterUsage = getDouble(parser, "adwu", 0.0).toDouble()
            waterUsageSeverity = getInteger(parser, "wus", 0).toInt()
            waterUsageSeverityDescription = getString(parser, "wusd", "")
            // A missing "vu" defaults to GALLON's value; the !! throws if fromInt returns null for
            // an unrecognized unit code.
            volumeUnit = VolumeUnitsEnum.fromInt(
                    getInteger(parser, "vu", VolumeUnitsEnum.GALLON.value).toInt())!!
            // The display range defaults to 0.0 at both ends when absent.
            dailyUsageDisplayMinimum = getDouble(parser, "dumin", 0.0).toDouble()
            dailyUsageDisplayMaximum = getDouble(parser, "dumax", 0.0).toDouble()
            updateCommandWasSent = getBoolean(parser, "ucws", false)
            requiresCalibrationSetup = getBoolean(parser, "rcs", false)
            // The same issue list parser is used as for meter usage data points.
            waterIssues = WaterIssueItemListParser().parse(parser)
        }
    }
}
