package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.response

import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects.SevereWeatherAlertData
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The current severe weather alert and the panel's alert settings, as the dashboard reply gives
 * them.
 */
class GetSevereWeatherAlertResponse(
    var severeWeatherAlertData: SevereWeatherAlertData = SevereWeatherAlertData()
) : BaseResponse() {

    constructor(dashboardResponse: GetDashboardResponse) : this(
        dashboardResponse.severeWeatherAlertData ?: SevereWeatherAlertData()
    ) {
        this.tokenStatus = dashboardResponse.tokenStatus
        this.isSuccess = dashboardResponse.isSuccess
    }
}
