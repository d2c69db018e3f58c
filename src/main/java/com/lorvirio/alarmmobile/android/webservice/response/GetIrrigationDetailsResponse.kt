package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The customer's irrigation controllers with their zones, as the dashboard reply gives them.
 */
class GetIrrigationDetailsResponse(
    var irrigationControllerList: ArrayList<IrrigationControllerItem> = ArrayList()
) : BaseResponse() {

    constructor(dashboardResponse: GetDashboardResponse) : this(ArrayList(dashboardResponse.irrigationControllerItems)) {
        this.tokenStatus = dashboardResponse.tokenStatus
    }
}
