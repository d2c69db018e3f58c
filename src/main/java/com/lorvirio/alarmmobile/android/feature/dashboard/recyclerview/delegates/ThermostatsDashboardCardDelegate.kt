/*
 * Thermostat card delegate that lists two requests as relevant, the thermostat list request and
 * the mode change request. It flags itself for an update on attach after a dashboard refresh.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.SetThermostatModeRequest
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.ThermostatsListRequest

class ThermostatsDashboardCardDelegate : DashboardCardDelegate {
    override var shouldUpdateWhenCardIsAttached = false

    override val relevantRequests: Set<String> = hashSetOf(ThermostatsListRequest::class.java.canonicalName,
            SetThermostatModeRequest::class.java.canonicalName)

    /**
     * The flag is set here but never cleared anywhere in this class.
     */
    override fun onDashboardRefresh() {
        shouldUpdateWhenCardIsAttached = true
    }

}
