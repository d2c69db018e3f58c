/*
 * Holds one customer id, fixed when the builder is made, and puts it first in every request it
 * builds. The other arguments go to each request's constructor in the order they were received.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.client

import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.request.GetDailySummaryRequest
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.request.GetDailySummaryVideoUrlRequest
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.request.GetShareableLinkForDailySummaryRequest

/**
 * Builds the daily summary's requests for the given customer.
 */
class DailySummaryRequestBuilderImpl(private val customerId: Int) : DailySummaryRequestBuilder {

    /**
     * For example, a builder made for customer 42, called with daysBack 1, gives
     * GetDailySummaryRequest(42, 1, darkMode, appendToday).
     */
    override fun buildGetDailySummaryRequest(daysBack: Int, darkMode: Boolean, appendToday: Boolean) =
        GetDailySummaryRequest(customerId, daysBack, darkMode, appendToday)

    override fun buildGetShareableLinkForDailySummaryRequest(daysBack: Int) =
        GetShareableLinkForDailySummaryRequest(customerId, daysBack)

    override fun buildGetDailySummaryVideoUrlRequest(daysBack: Int) =
        GetDailySummaryVideoUrlRequest(customerId, daysBack)
}
