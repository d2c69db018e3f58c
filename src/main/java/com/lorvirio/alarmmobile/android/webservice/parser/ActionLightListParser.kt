package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.ActionLight
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parses a scene's light actions; each "alidi" element is one light, with "docs" its desired
 * status, "ll" its level, "cv" its color and "lcf" the color's format.
 */
class ActionLightListParser : ArrayListParser<ActionLight>() {

    override fun getListElementName(): String = "alidi"

    override fun doParseListElement(parser: XmlPullParser): ActionLight = ActionLightParser().parse(parser)

    private class ActionLightParser : BaseActionParser<ActionLight>() {
        override fun doParse(parser: XmlPullParser): ActionLight {
            val action = ActionLight()
            parseAttributes(action, parser)
            action.desiredOpenCloseStatus = getInteger(parser, "docs", 0)
            action.lightLevel = getInteger(parser, "ll", 0)
            action.colorValue = getString(parser, "cv", "")
            action.lightColorFormat = getInteger(parser, "lcf", 0)
            return action
        }
    }
}
