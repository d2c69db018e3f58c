/*
 * Builds one MeterUsageDataPoint from the attributes of the current XML element and its nested
 * water issue list. doParse creates an empty point and fills it through parseAttributes, which
 * reads the timestamp, usage and timeframe average, then delegates issue parsing to
 * WaterIssueItemListParser on the same parser.
 */
package com.lorvirio.alarmmobile.android.feature.water.webservice.parser

import com.lorvirio.alarmmobile.android.feature.water.webservice.response.MeterUsageDataPoint
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser

import java.util.TimeZone

import org.xmlpull.v1.XmlPullParser

/**
 * The MeterUsageDataPointParser parses a meter usage data point from XML
 */
class MeterUsageDataPointParser : BaseParser<MeterUsageDataPoint>() {
    override fun doParse(parser: XmlPullParser): MeterUsageDataPoint {
        val response = MeterUsageDataPoint()
        parseAttributes(response, parser)
        return response
    }

    protected fun parseAttributes(response: MeterUsageDataPoint, parser: XmlPullParser) {
        with(response) {
            // A missing "dt" attribute yields an empty string; the value is read in the device's
            // default time zone.
            dateTime = BaseDateUtils.parseXmlDateWithTimeZone(
                    getString(parser, "dt", ""),
                    TimeZone.getDefault())
            // -1 is the fallback when "u" or "aft" is absent.
            usage = getInteger(parser, "u", -1).toInt()
            averageForTimeframe = getInteger(parser, "aft", -1).toInt()
            // Passing the same parser reads the issue list nested within this data point's
            // element.
            issues = WaterIssueItemListParser().parse(parser)
        }
    }
}
