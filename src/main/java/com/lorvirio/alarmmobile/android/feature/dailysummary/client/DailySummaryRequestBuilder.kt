/*
 * Builds the three daily summary requests with the customer id already bound, so callers give only
 * the day and display flags. Both daily summary clients queue what it returns and do not pass
 * their own customerId argument into it.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.client

import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.request.GetDailySummaryRequest
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.request.GetDailySummaryVideoUrlRequest
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.request.GetShareableLinkForDailySummaryRequest

/**
 * Builds the daily summary's requests for one customer.
 */
interface DailySummaryRequestBuilder {
    fun buildGetDailySummaryRequest(daysBack: Int, darkMode: Boolean, appendToday: Boolean): GetDailySummaryRequest

    fun buildGetShareableLinkForDailySummaryRequest(daysBack: Int): GetShareableLinkForDailySummaryRequest

    fun buildGetDailySummaryVideoUrlRequest(daysBack: Int): GetDailySummaryVideoUrlRequest
}
