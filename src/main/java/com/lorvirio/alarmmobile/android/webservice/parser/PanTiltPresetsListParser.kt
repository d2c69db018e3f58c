package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * The older form of a camera's preset list ("ptp"): the preset names ("p" elements, name "n").
 */
class PanTiltPresetsListParser : ArrayListParser<String>() {

    override fun getListElementName(): String = "p"

    override fun doParseListElement(parser: XmlPullParser): String = getString(parser, "n", "")
}
