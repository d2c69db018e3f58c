package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Reply with the advanced settings of a thermostat. The thermostats screen drops the cached reply
 * whenever it reloads, so the settings screen asks again.
 */
class GetThermostatSettingsResponse : BaseResponse()
