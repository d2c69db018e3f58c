/*
 * Marks the garage doors card for update on dashboard refresh. It lists the door-list request and
 * the open/close request, by canonical class name, as relevant to the card.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.garage.webservice.request.GarageDoorsListRequest
import com.lorvirio.alarmmobile.android.feature.garage.webservice.request.OpenCloseGarageDoorsRequest

/**
 * Handle actions related to garage doors for the dashboard card.
 */
class GarageDoorsDashboardCardDelegate : DashboardCardDelegate {

    override var shouldUpdateWhenCardIsAttached = false

    /**
     * Holds two canonical names, one for the list request and one for the open/close command.
     */
    override val relevantRequests: Set<String> = hashSetOf(
        GarageDoorsListRequest::class.java.canonicalName,
        OpenCloseGarageDoorsRequest::class.java.canonicalName
    )

    override fun onDashboardRefresh() {
        shouldUpdateWhenCardIsAttached = true
    }
}
