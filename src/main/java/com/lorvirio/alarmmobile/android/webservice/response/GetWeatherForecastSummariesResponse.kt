package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The weather forecast at the customer's location, one summary per day from today on.
 */
class GetWeatherForecastSummariesResponse(var forecasts: ArrayList<WeatherForecastSummaryItem> = ArrayList()) :
    BaseResponse() {

    constructor(dashboardResponse: GetDashboardResponse) : this(ArrayList(dashboardResponse.weatherForecasts)) {
        this.tokenStatus = dashboardResponse.tokenStatus
    }
}
