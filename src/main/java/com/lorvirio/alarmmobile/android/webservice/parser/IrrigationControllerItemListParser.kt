package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.webservice.response.IrrigationControllerItem
import com.lorvirio.alarmmobile.android.webservice.response.IrrigationZoneItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * The irrigation controllers ("icl"): each "ic" holds its id ("id"), status ("s"), the zone to show
 * ("zts"), what it supports ("smz" several zones at once, "srd" rain delay, "ssa" seasonal
 * adjustment), its rain delay ("rde" on, "rdet" UTC end, "srddo" show days only) and seasonal
 * adjustment ("sae" on, "sap" percent) as attributes, and its zones as an "izl" child.
 */
class IrrigationControllerItemListParser : ArrayListParser<IrrigationControllerItem>() {

    override fun getListElementName(): String = "ic"

    override fun doParseListElement(parser: XmlPullParser): IrrigationControllerItem {
        val id = getInteger(parser, "id", 0)
        val status = getInteger(parser, "s", 0)
        val zoneToShow = getInteger(parser, "zts", 0)
        val supportsMultipleZones = getBoolean(parser, "smz", false)
        val supportsRainDelay = getBoolean(parser, "srd", false)
        val rainDelayEnabled = getBoolean(parser, "rde", false)
        val rainDelayEnd = AlarmDateUtils.parseIsoUtcDate(getString(parser, "rdet", null))
        val showRainDelayDaysOnly = getBoolean(parser, "srddo", false)
        val supportsSeasonalAdjustment = getBoolean(parser, "ssa", false)
        val seasonalAdjustmentEnabled = getBoolean(parser, "sae", false)
        val seasonalAdjustmentPercentage = getInteger(parser, "sap", 0)

        // The zones are the element's only child list; the loop ends on the element's end tag.
        var zones = ArrayList<IrrigationZoneItem>()
        val depth = parser.depth
        while (true) {
            val event = parser.next()
            if (event == XmlPullParser.START_TAG && parser.name == "izl") {
                zones = IrrigationZoneItemListParser().parse(parser)
            } else if (event == XmlPullParser.END_TAG && parser.depth == depth) {
                break
            } else if (event == XmlPullParser.END_DOCUMENT) {
                break
            }
        }

        return IrrigationControllerItem(
            id, status, zoneToShow, zones, supportsMultipleZones, supportsRainDelay, rainDelayEnabled,
            rainDelayEnd, showRainDelayDaysOnly, supportsSeasonalAdjustment, seasonalAdjustmentEnabled,
            seasonalAdjustmentPercentage
        )
    }
}
