/*
 * Declares the one call the temperature sensors card's presenter makes: set the sensors the card
 * lists.
 */
package com.lorvirio.alarmmobile.android.feature.temperaturesensors.ui.view

import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.presenter.CardTemperatureSensorsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The temperature sensors dashboard card: the sensors it lists.
 */
interface CardTemperatureSensorsView : AlarmView<CardTemperatureSensorsPresenter> {

    /**
     * Null arrives when no cached dashboard sensors have been seen yet.
     */
    fun setTemperatureSensorsAdapter(temperatureSensors: ArrayList<RemoteTemperatureSensorItem>?)
}
