/*
 * Marks the gates card for update on dashboard refresh. It lists GatesListRequest, by canonical
 * class name, as the card's only relevant request.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.gates.webservice.request.GatesListRequest

/**
 * Handle actions related to gates for the dashboard card.
 */
class GatesDashboardCardDelegate : DashboardCardDelegate {

    override var shouldUpdateWhenCardIsAttached = false

    override val relevantRequests: Set<String> = hashSetOf(GatesListRequest::class.java.canonicalName)

    /**
     * Only sets the flag; nothing is reloaded here.
     */
    override fun onDashboardRefresh() {
        shouldUpdateWhenCardIsAttached = true
    }
}
