/*
 * Declares the calls an edit-dashboard client makes: reading and saving a customer's tile settings
 * and fetching that customer's dashboard, each keyed by customer id.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.client

import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.DashboardTileItem
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface EditDashboardClient : AlarmClient {
    fun doGetDashboardTileSettingsRequest(customerId: Int)
    fun doSetDashboardTileSettingsRequest(tiles: List<DashboardTileItem>, customerId: Int)
    fun doGetDashboardRequest(customerId: Int)
}
