package com.lorvirio.alarmmobile.android.feature.switches.webservices.parser

import com.lorvirio.alarmmobile.android.feature.switches.model.SwitchItem
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads one switch ("sw"): "cid" customer, "id", "n" name, "malf", "gdid" global device id, "wrs"
 * whether it reports its state, "st" state, "ic" icon.
 */
class SwitchItemParser : BaseParser<SwitchItem>() {

    override fun doParse(parser: XmlPullParser): SwitchItem = SwitchItem(
        clientId = getInteger(parser, "cid", 0),
        switchId = getInteger(parser, "id", 0),
        switchName = getString(parser, "n", ""),
        malfunction = getBoolean(parser, "malf", false),
        globalDeviceId = getInteger(parser, "gdid", 0),
        willReportState = getBoolean(parser, "wrs", false),
        state = getInteger(parser, "st", 0),
        icon = getInteger(parser, "ic", 0)
    )
}
