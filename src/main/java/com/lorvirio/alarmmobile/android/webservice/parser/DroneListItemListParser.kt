/*
 * Parses a list of drones for the ArrayListParser base, naming "Drone" as the list element. Each
 * DroneListItem is built by a new DroneListItemParser, so no parser state carries over between
 * items.
 */
package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.DroneListItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class DroneListItemListParser : ArrayListParser<DroneListItem>() {
    override fun getListElementName(): String {
        return "Drone"
    }

    @Throws(XmlPullParserException::class, IOException::class)
    override fun doParseListElement(parser: XmlPullParser): DroneListItem {
        return DroneListItemParser().parse(parser)
    }
}
