/*
 * Times each stream separately, keyed by its Identifier, so several streams can be measured at
 * once. A load start and its load end bracket a load duration, and a stream start followed by a
 * stop or an end brackets play time. Each start time is removed by the call that closes it.
 * Subclasses change the event label through eventLocation or override log.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.util

import android.os.SystemClock
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.android.videostreamer.StreamAnalyticsListener
import com.lorvirio.alarmmobile.android.videostreamer.StreamEndpointEnum

/**
 * Logs how a live stream loads and ends: how long it took to load and whether it succeeded, by
 * connection type (direct, VPN, WebRTC), and how long it played.
 */
open class StreamAnalyticsLogger : StreamAnalyticsListener {

    /**
     * Holds a start time only between a load start and its load end.
     */
    private val loadStartTimes = HashMap<Identifier<*>, Long>()
    private val playStartTimes = HashMap<Identifier<*>, Long>()

    /**
     * The label the events are logged under.
     */
    protected open val eventLocation: String = "Live Stream"

    /**
     * A second start for the same identifier overwrites the first, so the load is timed from the
     * later start.
     */
    override fun logStartPlaybackLoad(identifier: Identifier<*>, streamType: StreamEndpointEnum) {
        loadStartTimes[identifier] = SystemClock.elapsedRealtime()
    }

    override fun logEndPlaybackLoad(identifier: Identifier<*>, success: Boolean, streamType: StreamEndpointEnum) {
        // An end with no matching start logs nothing, and because the entry is removed, a repeated
        // end is ignored too.
        val started = loadStartTimes.remove(identifier) ?: return
        // Example: a load starts at 1000 ms and ends successfully at 3500 ms, so Load Succeeded is
        // logged with Duration Ms 2500.
        log(if (success) "Load Succeeded" else "Load Failed", streamType, SystemClock.elapsedRealtime() - started)
    }

    override fun onStreamStart(identifier: Identifier<*>, streamType: StreamEndpointEnum) {
        playStartTimes[identifier] = SystemClock.elapsedRealtime()
    }

    /**
     * Pauses are not tracked, so paused time counts in the played duration.
     */
    override fun onStreamPause(identifier: Identifier<*>, streamType: StreamEndpointEnum) {}

    override fun onStreamResume(identifier: Identifier<*>, streamType: StreamEndpointEnum) {}

    override fun onStreamStop(identifier: Identifier<*>, wasStreaming: Boolean, streamType: StreamEndpointEnum) {
        logPlayed(identifier, wasStreaming, streamType, "Stopped")
    }

    override fun onStreamEnd(identifier: Identifier<*>, wasStreaming: Boolean, streamType: StreamEndpointEnum) {
        logPlayed(identifier, wasStreaming, streamType, "Ended")
    }

    private fun logPlayed(identifier: Identifier<*>, wasStreaming: Boolean, streamType: StreamEndpointEnum, action: String) {
        // The entry is removed even when nothing is logged, so a stopped stream leaves no stale
        // start time behind.
        val started = playStartTimes.remove(identifier)
        // Only a stream that was playing and had a start is logged, so a stop followed by an end
        // for the same stream logs once.
        if (wasStreaming && started != null) {
            log(action, streamType, SystemClock.elapsedRealtime() - started)
        }
    }

    /**
     * Durations come from elapsedRealtime, which keeps counting while the device sleeps.
     */
    protected open fun log(action: String, streamType: StreamEndpointEnum, durationMs: Long) {
        ADCAnalyticsUtilsActions.feature("Video", eventLocation, action,
                mapOf("Connection Type" to streamType.name, "Duration Ms" to durationMs.toString()))
    }
}
