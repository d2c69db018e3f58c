package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.feature.garage.businessobject.GarageDoorItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parses the garage doors of a system; each "gdi" element is one door.
 */
class GarageDoorItemListParser : ArrayListParser<GarageDoorItem>() {

    override fun getListElementName(): String = "gdi"

    override fun doParseListElement(parser: XmlPullParser): GarageDoorItem {
        // "id" is the door's device id, "n" its name, "st" its status, "mf" whether it is in
        // malfunction, "src" whether it can be opened and closed remotely, "saa" whether it
        // supports Android Auto and "hds" whether its status is hidden.
        val item = GarageDoorItem()
        item.id = getInteger(parser, "id", 0)
        item.setGarageDoorName(getString(parser, "n", ""))
        item.setGarageDoorStatus(getInteger(parser, "st", 0))
        item.setInMalfunction(getBoolean(parser, "mf", false))
        item.setSupportsRemoteControl(getBoolean(parser, "src", false))
        item.setSupportsAndroidAuto(getBoolean(parser, "saa", false))
        item.setShouldHideDeviceStatus(getBoolean(parser, "hds", false))
        return item
    }
}
