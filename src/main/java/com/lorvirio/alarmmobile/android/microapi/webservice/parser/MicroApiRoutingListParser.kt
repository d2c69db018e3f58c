/*
 * Parses a list of MicroApiRoutingItem values through ArrayListParser, handing each list element
 * to a new MicroApiRoutingItemParser.
 */
package com.lorvirio.alarmmobile.android.microapi.webservice.parser

import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiRoutingItem
import org.xmlpull.v1.XmlPullParser

class MicroApiRoutingListParser : ArrayListParser<MicroApiRoutingItem>() {
    override fun doParseListElement(parser: XmlPullParser): MicroApiRoutingItem {
        return MicroApiRoutingItemParser().parse(parser)
    }

    override fun getListElementName(): String {
        // The base class uses this name to recognise each list entry.
        return "aal"
    }
}
