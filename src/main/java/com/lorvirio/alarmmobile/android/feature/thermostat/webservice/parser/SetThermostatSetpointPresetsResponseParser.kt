/*
 * Turns the XML reply to a setpoint presets command into a SetThermostatSetpointPresetsResponse,
 * and adds no attribute or child node handling to the base parser.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.parser

import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.SetThermostatSetpointPresetsResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "stspr" reply. Only the base response attributes are read.
 */
class SetThermostatSetpointPresetsResponseParser : BaseResponseParser<SetThermostatSetpointPresetsResponse>() {

    override fun doParse(parser: XmlPullParser): SetThermostatSetpointPresetsResponse {
        // A fresh response is made on each call, and parseResponse fills it in place before it is
        // returned.
        val response = SetThermostatSetpointPresetsResponse()
        parseResponse("stspr", response, parser)
        return response
    }
}
