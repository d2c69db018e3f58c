package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The customer's drones, as the dashboard reply lists them.
 */
class GetDroneListResponse(var droneList: List<DroneListItem> = listOf()) : BaseResponse() {

    constructor(dashboardResponse: GetDashboardResponse) : this(dashboardResponse.droneList) {
        this.tokenStatus = dashboardResponse.tokenStatus
    }
}
