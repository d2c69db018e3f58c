/*
 * Turns the XML reply to SetThermostatModeRequest into a SetThermostatModeResponse, with no
 * parsing beyond the base parser's.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.parser

import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.SetThermostatModeResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "stmr" reply. Only the base response attributes are read.
 */
class SetThermostatModeResponseParser : BaseResponseParser<SetThermostatModeResponse>() {

    override fun doParse(parser: XmlPullParser): SetThermostatModeResponse {
        // Each call builds a fresh response, which parseResponse fills in place before it is
        // returned.
        val response = SetThermostatModeResponse()
        parseResponse("stmr", response, parser)
        return response
    }
}
