package com.lorvirio.alarmmobile.android.feature.video.webservice.parser

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.BatteryInformation
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * A camera's battery ("BatteryInformation"): whether it runs on battery and its level in percent.
 */
class BatteryInformationParser : BaseParser<BatteryInformation>() {

    override fun doParse(parser: XmlPullParser): BatteryInformation =
        BatteryInformation(getBoolean(parser, "IsBatteryPowered", false), getInteger(parser, "BatteryLevel", 0))
}
