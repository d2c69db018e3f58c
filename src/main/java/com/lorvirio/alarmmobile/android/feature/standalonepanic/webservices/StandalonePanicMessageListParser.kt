package com.lorvirio.alarmmobile.android.feature.standalonepanic.webservices

import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * The panic messages of the dashboard ("spml"): each "spm" holds the panic command's id ("ci") and
 * the message text ("m") as attributes.
 */
class StandalonePanicMessageListParser : ArrayListParser<StandalonePanicMessageItem>() {

    override fun getListElementName(): String = "spm"

    override fun doParseListElement(parser: XmlPullParser): StandalonePanicMessageItem =
        StandalonePanicMessageItem(
            getLong(parser, "ci", 0L),
            getString(parser, "m", "")
        )
}
