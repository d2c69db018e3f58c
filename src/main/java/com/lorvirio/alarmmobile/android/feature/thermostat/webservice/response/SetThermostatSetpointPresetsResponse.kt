package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse

/**
 * Reply to saving a smart schedule preset's setpoints and paired sensors.
 */
class SetThermostatSetpointPresetsResponse : BaseCommandResponse()
