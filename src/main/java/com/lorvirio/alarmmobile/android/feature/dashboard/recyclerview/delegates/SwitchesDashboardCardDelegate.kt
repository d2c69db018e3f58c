/*
 * Switches card delegate that lists two requests as relevant, the switch list request and the
 * on/off request. It logs an analytics event each time polling starts and flags itself for an
 * update on attach after a dashboard refresh.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.switches.utils.SwitchesAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.switches.webservices.request.GetSwitchesListRequest
import com.lorvirio.alarmmobile.android.feature.switches.webservices.request.OnOffSwitchesRequest
import com.lorvirio.alarmmobile.api.AlarmApplication

class SwitchesDashboardCardDelegate(alarmApplication: AlarmApplication): DashboardCardDelegate {
    override var shouldUpdateWhenCardIsAttached: Boolean = false

    /**
     * Built lazily, so the logger and its context lookup are created only on the first polling
     * start.
     */
    private val switchesAnalyticsLogger: SwitchesAnalyticsLogger by lazy {
        SwitchesAnalyticsLogger(alarmApplication.context, SwitchesAnalyticsLogger.EventLocation.DASHBOARD)
    }

    override val relevantRequests: Set<String> =
            hashSetOf(GetSwitchesListRequest::class.java.canonicalName, OnOffSwitchesRequest::class.java.canonicalName)

    /**
     * The extra data bundle is not read. Each polling start logs one event, tagged with the
     * dashboard location.
     */
    override fun doHandlePollingStarted(extraData: Bundle) {
        switchesAnalyticsLogger.logPollingStarted()
    }

    override fun onDashboardRefresh() {
        shouldUpdateWhenCardIsAttached = true
    }
}
