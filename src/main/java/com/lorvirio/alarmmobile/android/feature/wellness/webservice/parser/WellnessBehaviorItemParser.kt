package com.lorvirio.alarmmobile.android.feature.wellness.webservice.parser

import com.lorvirio.alarmmobile.android.feature.wellness.businessobject.BehaviorSubTypeEnum
import com.lorvirio.alarmmobile.android.feature.wellness.businessobject.WellnessBehaviorItem
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads one behavior element ("b"): name, unit description, subtype, average, data flags and the
 * daily values (";"-separated, oldest first; an empty entry is a day without data).
 */
class WellnessBehaviorItemParser : BaseParser<WellnessBehaviorItem>() {
    override fun doParse(parser: XmlPullParser): WellnessBehaviorItem {
        val values = getString(parser, "v", "").orEmpty()
        return WellnessBehaviorItem(
            behaviorName = getString(parser, "n", "").orEmpty(),
            behaviorDescription = getString(parser, "d", "").orEmpty(),
            behaviorSubType = BehaviorSubTypeEnum.fromInt(getInteger(parser, "st", 0)),
            behaviorAverage = getDouble(parser, "a", 0.0),
            hasSufficientData = getBoolean(parser, "hsd", false),
            dataNotAvailableYet = getBoolean(parser, "dnay", false),
            dailyValues = if (values.isEmpty()) listOf() else values.split(";").map { it.trim().toDoubleOrNull() }
        )
    }
}
