/*
 * Builds one DroneListItem from the attributes of the current element, without reading any
 * children.
 */
package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.DroneListItem
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

class DroneListItemParser : BaseParser<DroneListItem>() {

    override fun doParse(parser: XmlPullParser): DroneListItem {
        val response = DroneListItem()
        parseAttributes(response, parser)
        return response
    }

    protected fun parseAttributes(item: DroneListItem, parser: XmlPullParser) {
        // Each attribute gets the fallback passed here: -1 for the device id, an empty string for
        // the name and image URL, and false for both capability flags. A drone element with no
        // attributes therefore yields id -1, an empty name and URL, and both flags false.
        item.deviceId = getInteger(parser, "DeviceId", -1)
        item.name = getString(parser, "Name", "")
        item.imageUrl = getString(parser, "ImageURL", "")
        item.setSupportsNavigationMap(getBoolean(parser, "SupportsNavigationMap", false))
        item.supportsEmergencyLand = getBoolean(parser, "SupportsEmergencyLand", false)
    }
}
