package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightGroupItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parses a list of light groups; each "lgi" element is one group.
 */
class LightGroupItemListParser : ArrayListParser<LightGroupItem>() {

    override fun getListElementName(): String = "lgi"

    override fun doParseListElement(parser: XmlPullParser): LightGroupItem = LightGroupItemParser().parse(parser)
}
