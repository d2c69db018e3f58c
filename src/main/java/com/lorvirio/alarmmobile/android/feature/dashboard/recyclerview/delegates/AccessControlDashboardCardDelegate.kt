/*
 * Access control card delegate. It listens for reader-list, open/close-reader and buzz-open-reader
 * requests, and after a dashboard refresh it marks itself to update the next time its card is
 * attached.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.BuzzOpenReaderRequest
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.ReadersListRequest
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.webservice.request.OpenCloseReaderRequest

class AccessControlDashboardCardDelegate : DashboardCardDelegate {

    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override fun onDashboardRefresh() {
        shouldUpdateWhenCardIsAttached = true
    }

    /**
     * Canonical class names are stored so that isUpdateRelevant can match incoming request names
     * as plain strings.
     */
    override val relevantRequests = hashSetOf<String>(
            ReadersListRequest::class.java.canonicalName,
            OpenCloseReaderRequest::class.java.canonicalName,
            BuzzOpenReaderRequest::class.java.canonicalName
    )
}
