package com.lorvirio.alarmmobile.android.feature.wifi.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The customer's IQ Routers, as the dashboard reply gives them; null when it gives none.
 */
class GetIQRouterDeviceListResponse(var iqRouterItems: List<IQRouterItem>? = null) : BaseResponse() {

    constructor(dashboardResponse: GetDashboardResponse) : this(dashboardResponse.iqRouterItems) {
        this.tokenStatus = dashboardResponse.tokenStatus
    }
}
