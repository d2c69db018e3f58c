package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.SimpleAction
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parses a scene's open/close device actions (locks, garage doors, gates, water valves, access
 * control doors); each [elementName] element is one device, with "docs" its desired status.
 */
class SimpleActionListParser(private val elementName: String) : ArrayListParser<SimpleAction>() {

    override fun getListElementName(): String = elementName

    override fun doParseListElement(parser: XmlPullParser): SimpleAction = SimpleActionParser().parse(parser)

    private class SimpleActionParser : BaseActionParser<SimpleAction>() {
        override fun doParse(parser: XmlPullParser): SimpleAction {
            val action = SimpleAction()
            parseAttributes(action, parser)
            action.desiredOpenCloseStatus = getInteger(parser, "docs", 0)
            return action
        }
    }
}
