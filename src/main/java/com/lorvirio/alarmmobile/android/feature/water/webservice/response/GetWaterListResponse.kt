package com.lorvirio.alarmmobile.android.feature.water.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The water meters, valves, sensors and sump pumps of the system, from the GetWaterList reply or from the dashboard.
 */
class GetWaterListResponse() : BaseResponse() {

    var waterMeterValvesList: ArrayList<WaterMeterValveItem> = ArrayList()

    var waterSensorsList: ArrayList<WaterSensorItem> = ArrayList()

    var sumpPumpsList: ArrayList<SumpPumpItem> = ArrayList()

    /** The meters' usage histories; null when the reply (the dashboard's) carries none. */
    var meterDataModelsList: ArrayList<MeterDataModel>? = null

    /**
     * Builds the response from the water meter and valve items of a GetDashboardResponse.
     */
    constructor(dashboardResponse: GetDashboardResponse) : this() {
        tokenStatus = dashboardResponse.tokenStatus
        waterMeterValvesList = dashboardResponse.waterMeterValveItems
    }
}
