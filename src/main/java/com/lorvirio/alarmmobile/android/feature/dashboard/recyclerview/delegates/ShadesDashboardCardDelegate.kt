/*
 * Shades card delegate that lists no relevant requests. Within this class, only a dashboard
 * refresh sets its update-on-attach flag.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate

class ShadesDashboardCardDelegate : DashboardCardDelegate {
    override var shouldUpdateWhenCardIsAttached: Boolean = false
    override val relevantRequests: Set<String> = emptySet()

    override fun onDashboardRefresh() {
        shouldUpdateWhenCardIsAttached = true
    }
}
