package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse

/**
 * Reply to a thermostat fan mode command. The thermostat changes afterwards; the app polls for it.
 */
class SetThermostatFanModeResponse : BaseCommandResponse()
