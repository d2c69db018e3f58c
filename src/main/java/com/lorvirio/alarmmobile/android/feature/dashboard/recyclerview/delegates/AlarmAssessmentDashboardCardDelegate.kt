/*
 * Alarm assessment card delegate that treats only DashboardRequest as relevant and keeps every
 * default callback.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest

class AlarmAssessmentDashboardCardDelegate : DashboardCardDelegate {

    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override val relevantRequests = hashSetOf<String>(
            DashboardRequest::class.java.canonicalName
    )
}
