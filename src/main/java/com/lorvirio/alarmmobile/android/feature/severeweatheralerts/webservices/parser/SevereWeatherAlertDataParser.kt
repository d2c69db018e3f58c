package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.parser

import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects.PanelStatus
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects.SevereWeatherAlertData
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects.SevereWeatherAlertInfo
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a "swa" element: the alert's title ("t"), description ("d"), validity ("vf", "vu") and
 * silenced-until time ("su"), and the panel's alert settings ("ae" enabled, "cbs" can be
 * silenced, "apu" paused until), all as attributes.
 */
class SevereWeatherAlertDataParser : BaseParser<SevereWeatherAlertData>() {

    override fun doParse(parser: XmlPullParser): SevereWeatherAlertData {
        val data = SevereWeatherAlertData(
            SevereWeatherAlertInfo(
                getString(parser, "t", ""),
                getString(parser, "d", ""),
                getString(parser, "vf", ""),
                getString(parser, "vu", ""),
                getString(parser, "su", "")
            ),
            PanelStatus(
                getBoolean(parser, "ae", true),
                getBoolean(parser, "cbs", false),
                getString(parser, "apu", "")
            )
        )
        skipElement(parser)
        return data
    }
}
