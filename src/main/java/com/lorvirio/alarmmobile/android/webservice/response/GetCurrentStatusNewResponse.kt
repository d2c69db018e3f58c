package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.trouble.webservice.response.TroubleItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The system's current trouble conditions, as the dashboard reply gives them, and whether the
 * issues card offers the trouble beeps setting.
 */
class GetCurrentStatusNewResponse(
    var troubleItems: ArrayList<TroubleItem> = ArrayList(),
    var shouldShowTroubleBeepsRow: Boolean = false
) : BaseResponse() {

    constructor(dashboardResponse: GetDashboardResponse) : this(
        ArrayList(dashboardResponse.troubleItems),
        dashboardResponse.shouldShowTroubleBeepsRow
    ) {
        this.tokenStatus = dashboardResponse.tokenStatus
    }
}
