package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request

import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.parser.SetThermostatTemperatureSensorsResponseParser
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.SetThermostatTemperatureSensorsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Chooses the temperature sensors (the thermostat itself among them) whose readings the thermostat
 * works from, for the given setpoint type (0 for the thermostat's own setting).
 */
class SetThermostatTemperatureSensorsRequest(
    customerId: Int,
    deviceId: Int,
    sensorIds: List<Int>,
    setpointType: Int
) : BaseTokenRequest<SetThermostatTemperatureSensorsResponse>(customerId) {

    init {
        setIntPostData("DeviceId", deviceId)
        // The ids are sent as one ";"-separated field, e.g. [11, 12] as "11;12".
        setPostData("SensorIds", sensorIds.joinToString(";"))
        setIntPostData("SetpointType", setpointType)
    }

    override fun getAction(): String = "SetThermostatTemperatureSensors"

    override fun doParseXml(parser: XmlPullParser): SetThermostatTemperatureSensorsResponse {
        return SetThermostatTemperatureSensorsResponseParser().parse(parser)
    }
}
