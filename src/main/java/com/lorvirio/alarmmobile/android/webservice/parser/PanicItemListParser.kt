package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.PanicItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * The panic buttons ("pil"): each "pi" holds the panic type ("pt"), its label ("pd") and its panic
 * class ("pc") as attributes.
 */
class PanicItemListParser : ArrayListParser<PanicItem>() {

    override fun getListElementName(): String = "pi"

    override fun doParseListElement(parser: XmlPullParser): PanicItem =
        PanicItem(
            getInteger(parser, "pt", 0),
            getString(parser, "pd", ""),
            getInteger(parser, "pc", 0)
        )
}
