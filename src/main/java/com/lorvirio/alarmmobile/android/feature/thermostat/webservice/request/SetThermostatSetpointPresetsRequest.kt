/*
 * Sends one setpoint preset change as a token request under the action
 * SetThermostatSetpointPresets. The post fields are device, preset type, heat and cool setpoints,
 * and a sensor id string. The XML reply is handed to SetThermostatSetpointPresetsResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request

import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.parser.SetThermostatSetpointPresetsResponseParser
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.SetThermostatSetpointPresetsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class SetThermostatSetpointPresetsRequest(
    token: Int,
    deviceId: Int,
    setpointType: Int,
    heatSetpoint: Double,
    coolSetpoint: Double,
    tempSensorIds: String
) : BaseTokenRequest<SetThermostatSetpointPresetsResponse>(token) {

    init {
        setPostData("DeviceId", deviceId.toString())
        setPostData("SetpointType", setpointType.toString())
        // Double.toString always keeps a decimal point, for example 72 becomes "72.0" and 21.5
        // becomes "21.5".
        setPostData("HeatSetpoint", heatSetpoint.toString())
        setPostData("CoolSetpoint", coolSetpoint.toString())
        // The sensor id string is posted exactly as given, with no splitting or checks.
        setPostData("TempSensorIds", tempSensorIds)
    }

    override fun getAction(): String {
        return "SetThermostatSetpointPresets"
    }

    /**
     * Unlike the schedules request, this one does not override useJson and reads its reply as XML.
     */
    override fun doParseXml(parser: XmlPullParser): SetThermostatSetpointPresetsResponse {
        val setThermostatSetpointPresetsResponseParser = SetThermostatSetpointPresetsResponseParser()
        return setThermostatSetpointPresetsResponseParser.parse(parser)
    }
}
