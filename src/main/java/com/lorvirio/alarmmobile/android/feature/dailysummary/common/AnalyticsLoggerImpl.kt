package com.lorvirio.alarmmobile.android.feature.dailysummary.common

import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions

/**
 * Logs each action as a feature event of the given category, from the given location.
 */
class AnalyticsLoggerImpl(private val category: String, private val location: String) : AnalyticsLogger {

    override fun logAction(action: String) {
        ADCAnalyticsUtilsActions.feature(category, location, action)
    }
}
