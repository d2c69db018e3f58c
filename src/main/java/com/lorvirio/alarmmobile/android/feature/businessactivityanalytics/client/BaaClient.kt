/*
 * Declares the client calls that queue analytics requests. One fetches feature page data for a
 * card group, time frame and id. The other fetches dashboard card data for an id.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.client

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.TimeFrameType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDashboardCardDataResponse
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDataResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener

interface BaaClient : AlarmClient {
    /**
     * The listener defaults to null, so a caller may queue the request without a per-call
     * callback.
     */
    fun doGetFeaturePageData(
        ruleIdentifier: BaaCardGroupIdentifier,
        timeFrameType: TimeFrameType,
        id: Int,
        listener: BaseModelRequestListener<BaaDataResponse>? = null,
    )

    fun doGetBaaData(
        id: Int,
        listener: BaseModelRequestListener<BaaDashboardCardDataResponse>? = null,
    )

}
