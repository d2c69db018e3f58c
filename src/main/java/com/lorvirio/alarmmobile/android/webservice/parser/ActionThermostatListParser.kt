package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.ActionThermostat
import com.lorvirio.alarmmobile.android.webservice.response.ThermostatActionValueItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parses a scene's thermostat actions; each "atdi" element is one thermostat, whose "tavi"
 * children are its settings: "s" the setting, "e" whether the scene sets it and "v" its value.
 */
class ActionThermostatListParser : ArrayListParser<ActionThermostat>() {

    override fun getListElementName(): String = "atdi"

    override fun doParseListElement(parser: XmlPullParser): ActionThermostat = ActionThermostatParser().parse(parser)

    private class ActionThermostatParser : BaseActionParser<ActionThermostat>() {
        override fun doParse(parser: XmlPullParser): ActionThermostat {
            val action = ActionThermostat()
            parseAttributes(action, parser)
            val valueItems = HashMap<Int, ThermostatActionValueItem>()
            // The settings are the element's children; the loop ends on the element's end tag.
            val depth = parser.depth
            while (true) {
                val event = parser.next()
                if (event == XmlPullParser.START_TAG && parser.name == "tavi") {
                    valueItems[getInteger(parser, "s", 0)] = ThermostatActionValueItem(
                        getBoolean(parser, "e", false),
                        arrayListOf(getDouble(parser, "v", 0.0))
                    )
                } else if (event == XmlPullParser.END_TAG && parser.depth == depth) {
                    break
                } else if (event == XmlPullParser.END_DOCUMENT) {
                    break
                }
            }
            action.valueItemMap = valueItems
            return action
        }
    }
}
