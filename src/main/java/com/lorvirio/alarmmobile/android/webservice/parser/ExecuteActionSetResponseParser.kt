package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.feature.audio.webservice.parser.ActionAudioZoneListParser
import com.lorvirio.alarmmobile.android.feature.shades.webservice.parser.ActionShadeListParser
import com.lorvirio.alarmmobile.android.webservice.response.ExecuteActionSetResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "easr" reply: the sent device actions, in the same lists a scene holds ("apd"
 * partitions, "ald" locks, "agd" garage doors, "agad" gates, "awd" water valves, "acd" access
 * control doors, "alid" lights, "atd" thermostats, "aazd" audio zones, "ashd" shades).
 */
class ExecuteActionSetResponseParser : BaseResponseParser<ExecuteActionSetResponse>() {

    override fun doParse(parser: XmlPullParser): ExecuteActionSetResponse {
        val response = ExecuteActionSetResponse()
        parseResponse("easr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: ExecuteActionSetResponse, parser: XmlPullParser) {
        when (nodeName) {
            "apd" -> response.partitionActionsSent = ActionPartitionListParser().parse(parser)
            "ald" -> response.lockActionsSent = SimpleActionListParser("aldi").parse(parser)
            "agd" -> response.garageActionsSent = SimpleActionListParser("agdi").parse(parser)
            "agad" -> response.gateActionsSent = SimpleActionListParser("agadi").parse(parser)
            "awd" -> response.waterActionsSent = SimpleActionListParser("awdi").parse(parser)
            "acd" -> response.accessControlDoorActionsSent = SimpleActionListParser("acdi").parse(parser)
            "alid" -> response.lightActionsSent = ActionLightListParser().parse(parser)
            "atd" -> response.thermostatActionsSent = ActionThermostatListParser().parse(parser)
            "aazd" -> response.audioZoneActionsSent = ActionAudioZoneListParser().parse(parser)
            "ashd" -> response.shadeActionsSent = ActionShadeListParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
