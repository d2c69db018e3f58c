package com.lorvirio.alarmmobile.android.feature.upsell.webservice

import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The upsell offer the dashboard card shows, by id; -1 when there is none.
 */
class UpsellOfferIdResponse(var upsellOfferId: Int = -1) : BaseResponse() {

    constructor(dashboardResponse: GetDashboardResponse) : this(dashboardResponse.upsellOfferId) {
        this.tokenStatus = dashboardResponse.tokenStatus
    }
}
