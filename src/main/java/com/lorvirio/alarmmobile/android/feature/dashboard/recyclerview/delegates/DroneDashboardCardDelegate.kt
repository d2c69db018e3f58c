/*
 * Marks the drone card for update on dashboard refresh. It lists GetDroneStateRequest, by
 * canonical class name, as the card's only relevant request.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDroneStateRequest

/**
 * Handle actions related to the drone card.
 */
class DroneDashboardCardDelegate : DashboardCardDelegate {

    override var shouldUpdateWhenCardIsAttached = false

    override val relevantRequests: Set<String> = hashSetOf(GetDroneStateRequest::class.java.canonicalName)

    override fun onDashboardRefresh() {
        shouldUpdateWhenCardIsAttached = true
    }
}
