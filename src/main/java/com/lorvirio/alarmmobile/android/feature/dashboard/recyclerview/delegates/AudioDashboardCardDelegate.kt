/*
 * Audio card delegate that only reacts to the audio controllers request and marks itself for an
 * update when the dashboard refreshes. It has no dialog or response handling of its own.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate

/**
 * Card delegate for AudioCard
 */
class AudioDashboardCardDelegate : DashboardCardDelegate {
    /**
     * Starts false and becomes true in onDashboardRefresh.
     */
    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override val relevantRequests: Set<String> = hashSetOf(
            GetAudioControllersRequest::class.java.canonicalName)

    override fun onDashboardRefresh() {
        shouldUpdateWhenCardIsAttached = true
    }
}
