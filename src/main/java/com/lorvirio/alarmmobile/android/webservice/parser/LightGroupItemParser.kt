/*
 * Maps the attributes of one light group element onto a new LightGroupItem, one setter per
 * attribute, and returns it; doParse reads no child elements.
 */
package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightGroupItem
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads one light group ("lgi") from its attributes; its lights and subgroups are ";"-separated id
 * lists.
 */
class LightGroupItemParser : BaseParser<LightGroupItem>() {

    override fun doParse(parser: XmlPullParser): LightGroupItem {
        val item = LightGroupItem()
        item.setGroupId(getInteger(parser, "gid", 0))
        item.setGroupName(getString(parser, "gn", ""))
        // Missing numeric attributes give 0, and a missing "saoo" gives false.
        item.setGroupType(getInteger(parser, "gt", 0))
        // Both id lists are stored as the raw strings; a missing attribute gives an empty string,
        // not null.
        item.setLightIds(getString(parser, "lids", ""))
        item.setLightGroupIds(getString(parser, "lgids", ""))
        item.setShowAllOnOff(getBoolean(parser, "saoo", false))
        return item
    }
}
