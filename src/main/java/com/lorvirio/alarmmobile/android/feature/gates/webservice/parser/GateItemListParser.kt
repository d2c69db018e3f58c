package com.lorvirio.alarmmobile.android.feature.gates.webservice.parser

import com.lorvirio.alarmmobile.android.feature.gates.businessobject.GateItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parses the gates of a system; each "gai" element is one gate.
 */
class GateItemListParser : ArrayListParser<GateItem>() {

    override fun getListElementName(): String = "gai"

    override fun doParseListElement(parser: XmlPullParser): GateItem {
        // "id" is the gate's device id, "n" its name, "st" its status, "src" whether it can be
        // controlled remotely, "srcl" whether it can be closed remotely, "saa" whether it supports
        // Android Auto, "hds" whether its status is hidden and "ss" whether it can be used in scenes.
        val item = GateItem(
            gateName = getString(parser, "n", ""),
            gateStatus = getInteger(parser, "st", 0),
            supportsRemoteControl = getBoolean(parser, "src", false),
            supportsRemoteClose = getBoolean(parser, "srcl", false),
            supportsAndroidAuto = getBoolean(parser, "saa", true),
            shouldHideDeviceStatus = getBoolean(parser, "hds", false),
            supportsScenes = getBoolean(parser, "ss", true)
        )
        item.id = getInteger(parser, "id", 0)
        return item
    }
}
