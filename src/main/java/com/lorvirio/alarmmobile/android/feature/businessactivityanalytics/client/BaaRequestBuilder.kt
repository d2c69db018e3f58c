package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.client

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.TimeFrameType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.request.BaaDashboardCardDataRequest
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.request.BaaDataRequest

/**
 * Keeping construction here lets the clients take a substitute builder.
 */
class BaaRequestBuilder {
    /**
     * Build a BaaRequest
     * @param ruleIdentifier An instance of [BaaCardGroupIdentifier]
     * @param timeFrameType An instance of [TimeFrameType]
     * @param id An integer identifier passed to the request
     * @return a [BaaDataRequest] tailored with the parameters
     */
    fun buildBaaRequest(ruleIdentifier: BaaCardGroupIdentifier, timeFrameType: TimeFrameType, id: Int): BaaDataRequest {
        // The request constructor takes id first, unlike this method's parameter order.
        return BaaDataRequest(id, ruleIdentifier, timeFrameType)
    }

    /**
     * Build a Baa dashboard request
     * @param id An integer identifier passed to the request
     * @return a [BaaDashboardCardDataRequest] tailored with the parameters
     */
    fun buildBaaDashboardRequest(id: Int): BaaDashboardCardDataRequest {
        // Only the id goes into the dashboard request.
        return BaaDashboardCardDataRequest(id)
    }
}
