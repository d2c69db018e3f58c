package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request

import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.parser.SetThermostatModeResponseParser
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.SetThermostatModeResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Sets a thermostat's temperature mode, programming mode and setpoints.
 */
class SetThermostatModeRequest private constructor(
    customerId: Int,
    deviceId: Int,
    temperatureMode: Int,
    programmingMode: Int,
    isRecurring: Boolean
) : BaseTokenRequest<SetThermostatModeResponse>(customerId) {

    init {
        setIntPostData("DeviceId", deviceId)
        setIntPostData("TemperatureMode", temperatureMode)
        setIntPostData("ProgrammingMode", programmingMode)
        setPostData("IsRecurring", isRecurring.toString())
    }

    /**
     * Sends both setpoints, cool first and then heat (auto mode, or a mode change that keeps both).
     */
    constructor(
        customerId: Int,
        deviceId: Int,
        temperatureMode: Int,
        programmingMode: Int,
        coolSetpoint: Double,
        heatSetpoint: Double,
        isRecurring: Boolean
    ) : this(customerId, deviceId, temperatureMode, programmingMode, isRecurring) {
        setPostData("CoolSetpoint", coolSetpoint.toString())
        setPostData("HeatSetpoint", heatSetpoint.toString())
    }

    /**
     * Sends the one setpoint the temperature mode uses: the cool setpoint in cool mode (2), the heat
     * setpoint otherwise.
     */
    constructor(
        customerId: Int,
        deviceId: Int,
        temperatureMode: Int,
        programmingMode: Int,
        setpoint: Double,
        isRecurring: Boolean
    ) : this(customerId, deviceId, temperatureMode, programmingMode, isRecurring) {
        setPostData(if (temperatureMode == 2) "CoolSetpoint" else "HeatSetpoint", setpoint.toString())
    }

    override fun getAction(): String = "SetThermostatMode"

    override fun doParseXml(parser: XmlPullParser): SetThermostatModeResponse {
        return SetThermostatModeResponseParser().parse(parser)
    }
}
