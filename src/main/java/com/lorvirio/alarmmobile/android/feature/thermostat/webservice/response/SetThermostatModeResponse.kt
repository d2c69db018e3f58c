package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse

/**
 * Reply to a thermostat mode or setpoint command. The thermostat changes afterwards; the app polls for it.
 */
class SetThermostatModeResponse : BaseCommandResponse()
