/*
 * Temperature sensors card delegate that lists the same thermostat list request as the thermostat
 * card. Unlike that card it has no refresh hook, so nothing in this class sets its update flag.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.ThermostatsListRequest

class TemperatureSensorsDashboardCardDelegate : DashboardCardDelegate {
    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override val relevantRequests: Set<String> = hashSetOf(ThermostatsListRequest::class.java.canonicalName)

}
