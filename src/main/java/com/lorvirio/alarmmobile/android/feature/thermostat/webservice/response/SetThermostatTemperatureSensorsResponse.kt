package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse

/**
 * Reply to choosing the temperature sensors a thermostat reads.
 */
class SetThermostatTemperatureSensorsResponse : BaseCommandResponse()
