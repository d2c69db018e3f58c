package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The whole dashboard of a customer in one reply. GetDashboardResponseProcessor splits it into the
 * per-feature responses built from it (GetDashboardCardSettingsResponse and the others).
 */
class GetDashboardResponse : BaseResponse() {

    /**
     * Which dashboard cards the customer shows, in order.
     */
    var dashboardCardSettings: List<DashboardCardListItem> = listOf()

    var droneList: List<DroneListItem> = listOf()
}
