package com.lorvirio.alarmmobile.android.feature.solar.webservices.parser

import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.GetDashboardSolarResponse
import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.SolarSessionSummary
import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.TodaySolarProductionData
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the dashboard's solar element ("sol"): what the card shows "ui" (SolarCardUiPermutationEnum
 * value), the day's rating "er" (SolarEfficiencyRatingEnum value), the setup text "cat"; its
 * "tspd" child (today: "tpt" produced, "cpo" current output, "eu"/"pu" units) and "spg" child
 * (yesterday's production graph, see SolarSessionSummaryParser).
 */
class DashboardSolarParser : BaseParser<GetDashboardSolarResponse>() {

    override fun doParse(parser: XmlPullParser): GetDashboardSolarResponse {
        val uiToShow = getInteger(parser, "ui", 0)
        val rating = getInteger(parser, "er", 0)
        val explainerText = getString(parser, "cat", "")
        var today: TodaySolarProductionData? = null
        var graph: SolarSessionSummary? = null
        val depth = parser.depth
        while (!(parser.next() == XmlPullParser.END_TAG && parser.depth == depth)) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "tspd" -> today = TodaySolarProductionData(
                    totalProductionToday = getDouble(parser, "tpt", 0.0),
                    currentProductionOutput = getDouble(parser, "cpo", 0.0),
                    energyUnit = getString(parser, "eu", null),
                    powerUnit = getString(parser, "pu", null),
                )
                "spg" -> graph = SolarSessionSummaryParser().parse(parser)
            }
        }
        return GetDashboardSolarResponse(uiToShow, today, rating, explainerText, graph)
    }
}
