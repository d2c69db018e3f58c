package com.lorvirio.alarmmobile.android.feature.shades.webservice.parser

import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.ShadeItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parses the shades of a system; each "sh" element is one shade.
 */
class ShadeItemListParser : ArrayListParser<ShadeItem>() {

    override fun getListElementName(): String = "sh"

    override fun doParseListElement(parser: XmlPullParser): ShadeItem {
        // "id" is the shade's device id, "n" its name, "st" its status (3 open, 2 closed), "sl" how
        // far it is open in percent and "sml" whether it supports levels between open and closed.
        val item = ShadeItem(
            shadeName = getString(parser, "n", ""),
            shadeState = getInteger(parser, "st", 0),
            shadeLevel = getInteger(parser, "sl", 0),
            supportsMultilevel = getBoolean(parser, "sml", false)
        )
        item.id = getInteger(parser, "id", 0)
        return item
    }
}
