package com.lorvirio.alarmmobile.android.feature.thermostat.presenter

import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatEventTransparencyDetailsView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the page that explains why a thermostat changed on its own.
 */
interface ThermostatEventTransparencyDetailsPresenter : AlarmPresenter<ThermostatEventTransparencyDetailsView, AlarmNoClient> {

    /**
     * Opens the thermostat's schedules, where the event's settings are changed.
     */
    fun adjustTemperatureSettingsButtonClicked()
}
