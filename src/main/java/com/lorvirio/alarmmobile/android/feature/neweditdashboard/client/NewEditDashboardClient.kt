package com.lorvirio.alarmmobile.android.feature.neweditdashboard.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.webservice.response.DashboardCardListItem

/**
 * Requests of the edit dashboard screen.
 */
interface NewEditDashboardClient : AlarmClient {

    /**
     * Saves which cards the dashboard shows, in this order.
     */
    fun doSetDashboardCardSettingsRequest(cards: List<DashboardCardListItem>, customerId: Int)
}
