/*
 * Marks the water card for an update on its next attach whenever the dashboard refreshes, and
 * names GetWaterListRequest as the only request relevant to it.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.water.webservice.request.GetWaterListRequest

class WaterV2DashboardCardDelegate : DashboardCardDelegate {
    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override fun onDashboardRefresh() {
        shouldUpdateWhenCardIsAttached = true
    }

    override val relevantRequests: Set<String> =
        hashSetOf(GetWaterListRequest::class.java.canonicalName)
}
