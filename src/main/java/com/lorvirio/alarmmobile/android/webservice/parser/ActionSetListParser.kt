package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.ActionSet
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parses a list of scenes ("actns"); each "actn" element is one scene, read by ActionSetParser.
 */
class ActionSetListParser : ArrayListParser<ActionSet>() {

    override fun getListElementName(): String = "actn"

    override fun doParseListElement(parser: XmlPullParser): ActionSet = ActionSetParser().parse(parser)
}
