package com.lorvirio.alarmmobile.android.feature.solar.presenter

import com.lorvirio.alarmmobile.android.feature.solar.client.SolarClient
import com.lorvirio.alarmmobile.android.feature.solar.ui.CardSolarView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter interface for Card Solar view.
 */
interface CardSolarPresenter : AlarmPresenter<CardSolarView, SolarClient> {
    /**
     * Called when the user has clicked on the "connect to account" button
     */
    fun onSetupButtonClicked()

    /**
     * If the cached data has changed since the last check, we should refresh the card
     *
     * @return true if data should be refreshed, otherwise false
     */
    fun shouldRefreshCard(): Boolean
}
