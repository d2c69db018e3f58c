package com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.presenter

import com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.ui.view.CardSBTemperatureMonitorsView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presents Temperature sensors data to [CardSBTemperatureMonitorsView].
 */
interface CardSBTemperatureMonitorsPresenter: AlarmPresenter<CardSBTemperatureMonitorsView, AlarmNoClient> {

    /**
     * Inform the presenter that expand arrow has been clicked
     */
    fun expandClicked()


    /**
     * Inform the presenter that collapsed arrow has been clicked
     */
    fun collapsedClicked()

    /**
     * Determine whether the card needs to be refreshed
     */
    fun shouldRefreshCard(): Boolean
}
