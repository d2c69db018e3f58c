package com.lorvirio.alarmmobile.android.feature.dailysummary.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Fetches where a day's summary video is, then the video itself.
 */
interface DailySummaryDownloadShareClient : AlarmClient {
    fun doGetDailySummaryVideoUrlRequest(customerId: Int, daysBack: Int)

    fun doDownloadClipRequest(customerId: Int, clipUrl: String)
}
