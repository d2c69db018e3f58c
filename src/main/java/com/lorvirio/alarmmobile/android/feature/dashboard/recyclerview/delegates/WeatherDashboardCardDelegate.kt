/*
 * Marks the weather card for an update on its next attach after each dashboard refresh, and lists
 * no relevant requests.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate

class WeatherDashboardCardDelegate : DashboardCardDelegate {
    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override fun onDashboardRefresh() {
        shouldUpdateWhenCardIsAttached = true
    }

    override val relevantRequests: Set<String> = emptySet()
}
