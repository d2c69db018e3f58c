/*
 * Alarms card delegate that treats only SecuritySystemListRequest as relevant. It does not
 * override onDashboardRefresh, so refreshes leave its attach-update flag unchanged.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest

class AlarmsDashboardCardDelegate : DashboardCardDelegate {

    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override val relevantRequests = hashSetOf<String>(
            SecuritySystemListRequest::class.java.canonicalName
    )
}
