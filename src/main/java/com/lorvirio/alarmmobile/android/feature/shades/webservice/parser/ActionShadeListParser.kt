package com.lorvirio.alarmmobile.android.feature.shades.webservice.parser

import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.ActionShade
import com.lorvirio.alarmmobile.android.webservice.parser.BaseActionParser
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parses a scene's shade actions; each "ashdi" element is one shade, with "docs" its desired
 * status and "sl" its level.
 */
class ActionShadeListParser : ArrayListParser<ActionShade>() {

    override fun getListElementName(): String = "ashdi"

    override fun doParseListElement(parser: XmlPullParser): ActionShade = ActionShadeParser().parse(parser)

    private class ActionShadeParser : BaseActionParser<ActionShade>() {
        override fun doParse(parser: XmlPullParser): ActionShade {
            val action = ActionShade()
            parseAttributes(action, parser)
            action.desiredOpenCloseStatus = getInteger(parser, "docs", 0)
            action.shadeLevel = getInteger(parser, "sl", 0)
            return action
        }
    }
}
