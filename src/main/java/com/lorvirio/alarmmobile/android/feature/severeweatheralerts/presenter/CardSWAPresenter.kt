package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.presenter

import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.client.SWAClient
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.view.CardSWAView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the severe weather alert card: the warning, and the status bar that silences, pauses or
 * enables the panel's alerts.
 */
interface CardSWAPresenter : AlarmPresenter<CardSWAView, SWAClient> {

    fun onClickSilenceStatusContainer()

    /**
     * Whether the dashboard's alert differs from the one the card shows.
     */
    fun shouldRefreshCard(): Boolean

    /**
     * A confirmation dialog of the card closed with [resultCode] (1 = confirmed).
     */
    fun onDialogFinished(requestCode: Int, resultCode: Int)
}
