package com.lorvirio.alarmmobile.android.feature.water.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The water meters and valves of the system, from the GetWaterList reply or from the dashboard.
 */
class GetWaterListResponse() : BaseResponse() {

    var waterMeterValvesList: ArrayList<WaterMeterValveItem> = ArrayList()

    /**
     * Builds the response from the water meter and valve items of a GetDashboardResponse.
     */
    constructor(dashboardResponse: GetDashboardResponse) : this() {
        tokenStatus = dashboardResponse.tokenStatus
        waterMeterValvesList = dashboardResponse.waterMeterValveItems
    }
}
