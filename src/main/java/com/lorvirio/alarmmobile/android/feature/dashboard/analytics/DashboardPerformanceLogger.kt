/*
 * Starts Firebase Performance traces named after a dashboard tag and a phase: load time,
 * onCreateView, onViewCreated or doRefresh.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.analytics

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

object DashboardPerformanceLogger {

    fun startLoadTrace(traceTag: String): Trace {
        return startTrace(traceTag, "LoadTime")
    }

    fun startOnCreateViewTrace(traceTag: String): Trace {
        return startTrace(traceTag, "onCreateView")
    }

    fun startOnViewCreatedTrace(traceTag: String): Trace {
        return startTrace(traceTag, "onViewCreated")
    }

    fun startDoRefreshTrace(traceTag: String): Trace {
        return startTrace(traceTag, "doRefresh")
    }

    private fun startTrace(traceTag: String, traceType: String): Trace {
        // Names are joined with a hyphen, so tag "Cards" with "LoadTime" gives "Cards-LoadTime".
        // The returned trace is already running, and the caller must stop it.
        return FirebasePerformance.startTrace("$traceTag-$traceType")
    }
}
