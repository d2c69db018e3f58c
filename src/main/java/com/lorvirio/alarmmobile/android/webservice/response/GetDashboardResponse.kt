package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.AlarmAssessmentInfo
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.CancelableAlarm
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.DashboardTileItem
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatus
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem
import com.lorvirio.alarmmobile.android.feature.trouble.webservice.response.TroubleItem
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

    /**
     * The Noonlight account of each user of the system (NoonlightAccountStatusListResponse is
     * built from them); null when the reply holds none.
     */
    var noonlightAccountStatusItems: MutableList<NoonlightAccountStatus>? = null

    /**
     * The panel's type ("pt").
     */
    var panelType: Int = 0

    /**
     * The partitions with their arming states and alarms ("asil"; GetSecuritySystemListResponse is
     * built from them).
     */
    var armingStateItems: ArrayList<ArmingStateItem> = ArrayList()

    var sensorStatusItems: List<SensorStatusItem> = listOf()

    var troubleItems: ArrayList<TroubleItem> = ArrayList()

    var cancelableAlarm: CancelableAlarm = CancelableAlarm()

    /**
     * What the alarm assessment card shows while the system is in alarm ("aai"); null when the
     * reply has none.
     */
    var alarmAssessmentInfo: AlarmAssessmentInfo? = null
}
