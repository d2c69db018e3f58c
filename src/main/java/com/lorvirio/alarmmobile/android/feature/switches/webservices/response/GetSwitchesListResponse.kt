package com.lorvirio.alarmmobile.android.feature.switches.webservices.response

import com.lorvirio.alarmmobile.android.feature.switches.model.SwitchItem
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Represents a response from the GetDashboard endpoint.
 *
 * @param switchesList An Array of [SwitchItem]s.
 */
data class GetSwitchesListResponse(var switchesList: ArrayList<SwitchItem> = ArrayList()) : BaseResponse() {
    /**
     * A dashboard with no switch items yields an empty list instead of null, so callers can
     * iterate without checks.
     */
    constructor(dashboardResponse: GetDashboardResponse): this(dashboardResponse.switchItems ?: ArrayList())
}
