/*
 * Solar card delegate that lists two requests as relevant, the solar data request and the general
 * dashboard request. It flags itself for an update on attach after a dashboard refresh.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.solar.webservices.request.GetSolarDataRequest
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest

class SolarDashboardCardDelegate : DashboardCardDelegate {
    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override val relevantRequests: Set<String> =
        hashSetOf(GetSolarDataRequest::class.java.canonicalName, DashboardRequest::class.java.canonicalName)

    /**
     * Nothing in this class clears the flag again, so it stays true from the first refresh on.
     */
    override fun onDashboardRefresh() {
        shouldUpdateWhenCardIsAttached = true
    }

}
