package com.lorvirio.alarmmobile.android.feature.thermostat.ui.view

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ThermostatPresentable
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyCommand
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyItem
import com.lorvirio.alarmmobile.android.feature.thermostat.presenter.ThermostatPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The thermostat control (the dashboard's thermostat dialog), driven by ThermostatPresenterImpl:
 * the thermostat's state, and the event transparency banner with its setpoint opt-out confirmation.
 */
interface ThermostatView : AlarmView<ThermostatPresenter> {

    /** Shows the thermostat's current state and setpoints. */
    fun updateThermostatView(thermostatPresentable: ThermostatPresentable)

    /** Closes the view once a temperature command went out. */
    fun dismiss()

    /** Opens the details of the event (e.g. a utility's peak event) the banner shows. */
    fun launchEventTransparencyDetailsFragment(eventTransparencyItem: ThermostatEventTransparencyItem)

    /** Replaces the thermostat control with the confirmation of opting out of the event's setpoint. */
    fun showSetpointOptOutConfirmationView(command: ThermostatEventTransparencyCommand?)

    /** Shows the thermostat control again (after the opt-out confirmation). */
    fun showThermostatView()

    /** The user confirmed the opt-out: the view sends the command's setpoint change. */
    fun onOptOutCommandConfirmed(command: ThermostatEventTransparencyCommand?)
}
