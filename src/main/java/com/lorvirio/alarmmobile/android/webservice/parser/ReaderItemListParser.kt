package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parses the access-control readers (doors) of a system; each "ri" element is one reader.
 */
class ReaderItemListParser : ArrayListParser<ReaderItem>() {

    override fun getListElementName(): String = "ri"

    override fun doParseListElement(parser: XmlPullParser): ReaderItem {
        // "id" is the reader's device id, "n" its name, "st" its status and "hds" whether its
        // status is hidden.
        val item = ReaderItem()
        item.id = getInteger(parser, "id", 0)
        item.readerName = getString(parser, "n", "")
        item.readerStatus = getInteger(parser, "st", 0)
        item.setIsHidden(getBoolean(parser, "hds", false))
        return item
    }
}
