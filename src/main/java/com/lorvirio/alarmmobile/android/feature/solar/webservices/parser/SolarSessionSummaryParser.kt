package com.lorvirio.alarmmobile.android.feature.solar.webservices.parser

import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.SolarDataPoint
import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.SolarSessionSummary
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads one production summary element (whatever its name): the graph's labels "l", "m", "r", the
 * totals "tp" (production), "tc" (consumption), "ne" (net), the savings "trs" (trees), "gs"
 * (gallons), "fs" (fuel), "ds" (dollars), and its "dp" children (one graph point each: "x", "y").
 */
class SolarSessionSummaryParser : BaseParser<SolarSessionSummary>() {

    override fun doParse(parser: XmlPullParser): SolarSessionSummary {
        val summary = SolarSessionSummary(
            productionGraphLeftLabel = getString(parser, "l", null),
            productionGraphMiddleLabel = getString(parser, "m", null),
            productionGraphRightLabel = getString(parser, "r", null),
            totalProduction = getDouble(parser, "tp", 0.0),
            totalConsumption = getDouble(parser, "tc", 0.0),
            netEnergy = getDouble(parser, "ne", 0.0),
            treesSaved = getDouble(parser, "trs", 0.0),
            gallonsSaved = getDouble(parser, "gs", 0.0),
            fuelSaved = getDouble(parser, "fs", 0.0),
            dollarsSaved = getDouble(parser, "ds", 0.0),
        )
        val points = ArrayList<SolarDataPoint>()
        val depth = parser.depth
        while (!(parser.next() == XmlPullParser.END_TAG && parser.depth == depth)) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "dp") {
                points.add(SolarDataPoint(yValue = getString(parser, "y", null), xValue = getString(parser, "x", null)))
            }
        }
        summary.dataPoints = points
        return summary
    }
}
