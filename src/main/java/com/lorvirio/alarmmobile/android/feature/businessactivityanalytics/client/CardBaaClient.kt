/*
 * Declares one client call that queues a dashboard card data request for an id, with an optional
 * listener.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.client

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDashboardCardDataResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener

interface CardBaaClient: AlarmClient {
    fun doGetDashboardCardData(id: Int, listener: BaseModelRequestListener<BaaDashboardCardDataResponse>? = null)
}
