package com.lorvirio.alarmmobile.android.feature.audio.webservice.parser

import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.ActionAudioZone
import com.lorvirio.alarmmobile.android.webservice.parser.BaseActionParser
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parses a scene's audio zone actions; each "aazdi" element is one zone, with "docs" its desired
 * status, "uid" and "usid" what it plays and "zv" its volume.
 */
class ActionAudioZoneListParser : ArrayListParser<ActionAudioZone>() {

    override fun getListElementName(): String = "aazdi"

    override fun doParseListElement(parser: XmlPullParser): ActionAudioZone = ActionAudioZoneParser().parse(parser)

    private class ActionAudioZoneParser : BaseActionParser<ActionAudioZone>() {
        override fun doParse(parser: XmlPullParser): ActionAudioZone {
            val action = ActionAudioZone()
            parseAttributes(action, parser)
            action.desiredOpenCloseStatus = getInteger(parser, "docs", 0)
            action.uniqueId = getString(parser, "uid", "")
            action.uniqueSourceId = getString(parser, "usid", "")
            action.zoneVolume = getInteger(parser, "zv", 0)
            return action
        }
    }
}
