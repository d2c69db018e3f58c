/*
 * Flags the lights card to update on its next attach after a dashboard refresh. It lists the
 * lights-list and dimming on/off request names as relevant. Its constructor takes no arguments.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.lights.webservice.request.LightsListRequest
import com.lorvirio.alarmmobile.android.webservice.request.TurnLightsOnOffWithDimmingRequest

class LightsDashboardCardDelegate
  : DashboardCardDelegate {

    override val relevantRequests: Set<String> = hashSetOf(
        TurnLightsOnOffWithDimmingRequest::class.java.canonicalName,
        LightsListRequest::class.java.canonicalName
    )

    override var shouldUpdateWhenCardIsAttached: Boolean = false

    // Only sets the flag; the update happens when the card is next attached.
    override fun onDashboardRefresh() {
        shouldUpdateWhenCardIsAttached = true
    }
}
