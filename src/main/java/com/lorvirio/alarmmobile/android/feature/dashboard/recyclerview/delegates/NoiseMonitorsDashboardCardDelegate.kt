/*
 * Noise monitor card delegate. It names no relevant requests and only flags itself for update
 * after a dashboard refresh.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate

class NoiseMonitorsDashboardCardDelegate : DashboardCardDelegate {
    override val relevantRequests: Set<String> = emptySet()

    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override fun onDashboardRefresh() { shouldUpdateWhenCardIsAttached = true }
}
