/*
 * Turns the XML reply to SetThermostatTemperatureSensorsRequest into a
 * SetThermostatTemperatureSensorsResponse, relying wholly on the base parser for its fields.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.parser

import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.SetThermostatTemperatureSensorsResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "sttsr" reply. Only the base response attributes are read.
 */
class SetThermostatTemperatureSensorsResponseParser : BaseResponseParser<SetThermostatTemperatureSensorsResponse>() {

    override fun doParse(parser: XmlPullParser): SetThermostatTemperatureSensorsResponse {
        // The response is built anew on each call, so replies share no parsed state, and
        // parseResponse fills it in place.
        val response = SetThermostatTemperatureSensorsResponse()
        parseResponse("sttsr", response, parser)
        return response
    }
}
