package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.DashboardTileItem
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

    /**
     * The dealer's text for the "contact us" card; null when the dealer set none.
     */
    var contactUsText: String? = null

    /**
     * The daily weather forecasts at the customer's location.
     */
    var weatherForecasts: List<WeatherForecastSummaryItem> = listOf()

    /**
     * The dashboard's tiles, in order (GetDashboardTileSettingsResponse is built from them).
     */
    var dashboardTileItems: List<DashboardTileItem> = listOf()
}
