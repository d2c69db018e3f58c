/*
 * Turns the XML reply to ThermostatsListRequest into a GetThermostatsListResponse. doParse seeds
 * the two lists and then hands off to parseResponse. The parseAttributes and parseInnerNode
 * overrides add this reply's flag and lists to the base parsing.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.parser

import com.lorvirio.alarmmobile.android.feature.temperaturesensors.webservice.parser.RemoteTemperatureSensorItemListParser
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.ThermostatItemListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "gtlr" reply: "tl" lists the thermostats, "rtsl" the remote temperature sensors, and the
 * "srtsmac" attribute tells whether the sensors get their own dashboard card.
 */
class ThermostatsListResponseParser : BaseResponseParser<GetThermostatsListResponse>() {

    override fun doParse(parser: XmlPullParser): GetThermostatsListResponse {
        val response = GetThermostatsListResponse()
        // The lists start empty, so a reply without a "tl" or "rtsl" node yields empty lists
        // rather than null.
        response.thermostatsList = ArrayList()
        response.remoteTemperatureSensorsList = ArrayList()
        parseResponse("gtlr", response, parser)
        return response
    }

    override fun parseAttributes(response: GetThermostatsListResponse, parser: XmlPullParser) {
        // The base attributes are read first. A missing "srtsmac" gives false, so no separate
        // sensors card is asked for.
        super.parseAttributes(response, parser)
        response.setShowRemoteTempSensorMobileAppCard(getBoolean(parser, "srtsmac", false))
    }

    override fun parseInnerNode(nodeName: String, response: GetThermostatsListResponse, parser: XmlPullParser) {
        // Each node is read by a new list parser, and its result replaces the list outright, so a
        // repeated node keeps only its last copy. Any other node goes to the base parser.
        when (nodeName) {
            "tl" -> response.thermostatsList = ThermostatItemListParser().parse(parser)
            "rtsl" -> response.remoteTemperatureSensorsList = RemoteTemperatureSensorItemListParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
