package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.client

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.request.BaaDashboardCardDataRequest

/**
 * Builds the dashboard card's request; keeping construction here lets the card client take a
 * substitute builder.
 */
class BaaCardRequestBuilder {

    /**
     * @param id the customer id the request is sent for
     */
    fun buildBaaDashboardCardDataRequest(id: Int): BaaDashboardCardDataRequest {
        return BaaDashboardCardDataRequest(id)
    }
}
