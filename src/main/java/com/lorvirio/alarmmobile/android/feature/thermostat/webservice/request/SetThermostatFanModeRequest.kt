/*
 * Builds the "SetThermostatFanMode" call for one device. The constructor turns its arguments into
 * integer post fields, and the reply goes through SetThermostatFanModeResponseParser into a
 * SetThermostatFanModeResponse.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request

import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.parser.SetThermostatFanModeResponseParser
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.SetThermostatFanModeResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Sets a thermostat's fan mode, and how long the fan runs in it (0 when the mode has no duration).
 */
class SetThermostatFanModeRequest(
    customerId: Int,
    deviceId: Int,
    fanMode: Int,
    duration: Int
) : BaseTokenRequest<SetThermostatFanModeResponse>(customerId) {

    init {
        // customerId goes to BaseTokenRequest. These three fields carry the command itself, all
        // sent as integers with no range check here.
        setIntPostData("DeviceId", deviceId)
        setIntPostData("FanMode", fanMode)
        setIntPostData("Duration", duration)
    }

    override fun getAction(): String = "SetThermostatFanMode"

    override fun doParseXml(parser: XmlPullParser): SetThermostatFanModeResponse {
        return SetThermostatFanModeResponseParser().parse(parser)
    }
}
