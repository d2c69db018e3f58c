package com.lorvirio.alarmmobile.android.feature.devicescard.presenter

import com.lorvirio.alarmmobile.android.feature.devicescard.ui.view.CardDevicesView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardCardSettingsResponse

/**
 * The devices card: a tile for each card the user may show on the dashboard but has not selected.
 */
interface CardDevicesPresenter : AlarmPresenter<CardDevicesView, AlarmNoClient> {
    /**
     * Whether the card settings [lastResponse] differs from the one the tiles were built from.
     */
    fun shouldRefreshCard(lastResponse: GetDashboardCardSettingsResponse?): Boolean
}
