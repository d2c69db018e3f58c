package com.lorvirio.alarmmobile.android.feature.dailysummary.common

/**
 * Logs the daily summary card's user actions.
 */
interface AnalyticsLogger {
    fun logAction(action: String)
}
