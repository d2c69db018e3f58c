package com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.ui.view

import com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.presenter.CardSBTemperatureMonitorsPresenter
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The temperature monitors dashboard card: the monitors it lists, and the arrow that expands the
 * list past its first five.
 */
interface CardSBTemperatureMonitorsView : AlarmView<CardSBTemperatureMonitorsPresenter> {

    fun updateTemperatureMonitors(temperatureMonitors: List<RemoteTemperatureSensorItem>)

    fun showExpandArrow()

    fun hideExpandArrow()
}
