package com.lorvirio.alarmmobile.android.feature.dailysummary.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Fetches a day's summary (days back from today, 0 being today) and a shareable link to it.
 */
interface DailySummaryClient : AlarmClient {
    fun doGetDailySummaryRequest(customerId: Int, daysBack: Int, darkMode: Boolean, appendToday: Boolean)

    fun doGetShareableLinkForDailySummaryRequest(customerId: Int, daysBack: Int)
}
