/*
 * Reacts to an accepted SetThermostatModeRequest by starting the app-wide poll for one thermostat.
 * Every input comes from the constructor, and the reply itself is not read.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.listener

import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.SetThermostatModeRequest
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.SetThermostatModeResponse
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.feature.thermostat.ThermostatStateItem

/**
 * Starts polling the thermostat for the state asked for once the command is accepted.
 */
class SetThermostatModeRequestListener(
    request: SetThermostatModeRequest,
    application: AlarmApplication,
    private val thermostatId: Int,
    private val desiredState: ThermostatStateItem?,
    private val comingFrom: String
) : BaseModelRequestListener<SetThermostatModeResponse>(request, application) {

    override fun notifyTokenValid(response: SetThermostatModeResponse) {
        // customerId comes from the base listener. desiredState may be null and is passed on
        // unchanged, as is comingFrom, the tag of the screen that sent the command.
        mApplication.uberPollingManager.startPollingThermostat(thermostatId, desiredState, customerId, comingFrom)
    }
}
