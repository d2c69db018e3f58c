/*
 * Turns the XML reply to SetThermostatFanModeRequest into a SetThermostatFanModeResponse, and
 * overrides nothing past doParse.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.parser

import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.SetThermostatFanModeResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "stfmr" reply. Only the base response attributes are read.
 */
class SetThermostatFanModeResponseParser : BaseResponseParser<SetThermostatFanModeResponse>() {

    override fun doParse(parser: XmlPullParser): SetThermostatFanModeResponse {
        // A new response is made on each call, filled in place by parseResponse, and returned as
        // is.
        val response = SetThermostatFanModeResponse()
        parseResponse("stfmr", response, parser)
        return response
    }
}
