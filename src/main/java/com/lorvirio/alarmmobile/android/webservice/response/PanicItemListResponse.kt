package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The panic buttons the customer's panel offers, as the dashboard reply gives them.
 */
class PanicItemListResponse(var panicItemList: ArrayList<PanicItem> = ArrayList()) : BaseResponse() {

    constructor(dashboardResponse: GetDashboardResponse) : this(ArrayList(dashboardResponse.panicItems)) {
        this.tokenStatus = dashboardResponse.tokenStatus
    }
}
