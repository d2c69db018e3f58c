package com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.webservices.response

import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Response object containing a list of remote temperature sensor items.
 */
data class SBTemperatureMonitorsResponse(val sbTemperatureMonitorItems: ArrayList<RemoteTemperatureSensorItem>?) : BaseResponse() {
    /**
     * Builds the response from the temperature monitor items of a GetDashboardResponse.
     */
    @Suppress("unused")
    constructor(dashboardResponse: GetDashboardResponse) : this(dashboardResponse.SBTemperatureMonitorItems)
}
