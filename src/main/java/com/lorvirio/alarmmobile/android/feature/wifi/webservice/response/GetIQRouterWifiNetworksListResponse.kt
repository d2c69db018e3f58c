package com.lorvirio.alarmmobile.android.feature.wifi.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The Wi-Fi networks of the customer's IQ Router, as the dashboard reply gives them; null when it
 * gives none.
 */
class GetIQRouterWifiNetworksListResponse(var wifiNetworkItems: List<IQRouterWifiNetworkItem>? = null) : BaseResponse() {

    constructor(dashboardResponse: GetDashboardResponse) : this(dashboardResponse.iqRouterWifiNetworkItems) {
        this.tokenStatus = dashboardResponse.tokenStatus
    }
}
