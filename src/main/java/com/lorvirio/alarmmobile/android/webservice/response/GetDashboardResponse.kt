package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientDeviceItem
import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem
import com.lorvirio.alarmmobile.android.feature.gates.businessobject.GateItem
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.IQRouterWifiNetworkItem
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.IQRouterItem
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects.SevereWeatherAlertData
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.response.SystemReminderItem
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.ShadeItem
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskItem
import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem
import com.lorvirio.alarmmobile.android.feature.garage.businessobject.GarageDoorItem
import com.lorvirio.alarmmobile.android.feature.locks.businessobject.LockItem
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.AlarmAssessmentInfo
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.CancelableAlarm
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.DashboardTileItem
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatus
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem
import com.lorvirio.alarmmobile.android.feature.trouble.webservice.response.TroubleItem
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupItem
import com.lorvirio.alarmmobile.android.feature.noisemonitor.model.NoiseSensorItem
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarCardUiPermutationEnum
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarEfficiencyRatingEnum
import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.SolarSessionSummary
import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.TodaySolarProductionData
import com.lorvirio.alarmmobile.android.feature.switches.model.SwitchItem
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem
import com.lorvirio.alarmmobile.android.feature.wellness.businessobject.WellnessBehaviorItem
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterMeterValveItem
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response.DailySummaryActivityLevelEnum
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightGroupItem
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem
import com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject.ImageSensorCameraItem
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardInfo
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioControllerItem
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

    /** The greeting shown once on the dashboard after login; absent when the server sends none. */
    var greeting: String? = null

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
        @JvmName("assignArmingStateItems") set

    /**
     * The alarms of all partitions, as the last security system list gave them.
     */
    var alarmItems: ArrayList<AlarmItem> = ArrayList()
        @JvmName("assignAlarmItems") set

    fun setArmingStateItems(armingStateItems: ArrayList<ArmingStateItem>) {
        this.armingStateItems = armingStateItems
    }

    fun setAlarmItems(alarmItems: ArrayList<AlarmItem>) {
        this.alarmItems = alarmItems
    }

    var sensorStatusItems: ArrayList<SensorStatusItem> = arrayListOf()

    var troubleItems: ArrayList<TroubleItem> = ArrayList()

    var cancelableAlarm: CancelableAlarm? = CancelableAlarm()

    /**
     * What the alarm assessment card shows while the system is in alarm ("aai"); null when the
     * reply has none.
     */
    var alarmAssessmentInfo: AlarmAssessmentInfo? = null

    /**
     * The customer's cameras and camera groups (GetCameraListResponse is built from them).
     */
    var cameraItems: ArrayList<CameraListItem> = ArrayList()

    var cameraGroupItems: List<CameraGroupItem>? = null

    /**
     * The customer's doorbells and the recovery information of one that lost its network
     * (GetDoorbellCameraListResponse is built from them).
     */
    var doorbellCameraItems: ArrayList<CameraListItem> = ArrayList()

    var doorbellRecoveryInfo: DoorbellRecoveryInfo? = null

    /**
     * The noise monitors (GetNoiseSensorsListResponse is built from them); null when the reply holds none.
     */
    var noiseMonitors: List<NoiseSensorItem>? = null

    /**
     * The temperature monitors (SBTemperatureMonitorsResponse is built from them).
     */
    var SBTemperatureMonitorItems: ArrayList<RemoteTemperatureSensorItem>? = null

    /**
     * The solar card's content (GetDashboardSolarResponse is built from it).
     */
    var solarCardUiToShow: SolarCardUiPermutationEnum = SolarCardUiPermutationEnum.UNKNOWN

    var todaySolarData: TodaySolarProductionData? = null

    var solarEfficiencyRating: SolarEfficiencyRatingEnum = SolarEfficiencyRatingEnum.UNKNOWN

    var connectSolarAccountExplainerText: String = ""

    var solarProductionGraphData: SolarSessionSummary? = null

    /**
     * The switches (GetSwitchesListResponse is built from them); null when the reply holds none.
     */
    var switchItems: ArrayList<SwitchItem>? = null

    /**
     * The wellness behaviors and the date of the latest one (GetWellnessBehaviorResponse is built from them).
     */
    var behaviorList: ArrayList<WellnessBehaviorItem>? = null

    var mostRecentBehaviorDate: String? = null

    /** The most recent events of the system, newest first (the wellness card shows the first). */
    var mostRecentEventHistoryItems: ArrayList<EventHistoryItem> = ArrayList()

    /**
     * The thermostats and remote temperature sensors, and whether the sensors' own card shows
     * (GetThermostatsListResponse is built from them).
     */
    var thermostatItems: ArrayList<ThermostatItem> = ArrayList()

    var remoteTemperatureSensorItems: ArrayList<RemoteTemperatureSensorItem> = ArrayList()

    var showRemoteTempSensorMobileAppCard: Boolean = false

    fun showRemoteTempSensorMobileAppCard(): Boolean = showRemoteTempSensorMobileAppCard

    /**
     * The water meters and valves ("wmvl"; GetWaterListResponse is built from them).
     */
    var waterMeterValveItems: ArrayList<WaterMeterValveItem> = ArrayList()

    /**
     * The daily summary's activity level for today; null when the customer has no daily summary.
     */
    var dsActivityLevel: DailySummaryActivityLevelEnum? = null

    fun getDSActivityLevel(): DailySummaryActivityLevelEnum? = dsActivityLevel

    /**
     * Business hours ("bhehl"): today's opening and closing events, and the event filters
     * ("bheft", "bhefta") that open them in the history and in the activity screen.
     */
    private var businessHourEventHistoryItems: List<EventHistoryItem> = listOf()
    private var businessHourEventFilterType: Int = 0
    private var businessHourEventFilterTypesForActivity: Int = 0

    fun getBusinessHourEventHistoryItems(): List<EventHistoryItem> = businessHourEventHistoryItems

    fun setBusinessHourEventHistoryItems(items: List<EventHistoryItem>) {
        businessHourEventHistoryItems = items
    }

    fun getBusinessHourEventFilterType(): Int = businessHourEventFilterType

    fun setBusinessHourEventFilterType(filterType: Int) {
        businessHourEventFilterType = filterType
    }

    fun getBusinessHourEventFilterTypesForActivity(): Int = businessHourEventFilterTypesForActivity

    fun setBusinessHourEventFilterTypesForActivity(filterTypes: Int) {
        businessHourEventFilterTypesForActivity = filterTypes
    }

    /**
     * The lights and light groups ("lil", "lgil"; GetLightsListResponse is built from them).
     */
    var lightItems: ArrayList<LightItem> = ArrayList()

    var lightGroupItems: ArrayList<LightGroupItem> = ArrayList()

    /**
     * The panic buttons the panel offers ("pil").
     */
    var panicItems: ArrayList<PanicItem> = ArrayList()

    /**
     * Whether the issues card offers the trouble beeps setting ("sstbr").
     */
    var shouldShowTroubleBeepsRow: Boolean = false

    /**
     * The customer's scenes.
     */
    var actionSets: ArrayList<ActionSet> = ArrayList()

    /**
     * The locks ("lkl"), garage doors ("gdil") and access control readers ("ril") of the system.
     */
    var lockItems: ArrayList<LockItem> = ArrayList()

    var garageDoorItems: ArrayList<GarageDoorItem> = ArrayList()

    var readerItems: ArrayList<ReaderItem> = ArrayList()

    /**
     * The event message the dashboard card shows ("emi"), -1 for none.
     */
    var eventMessageId: Int = -1

    /**
     * The upsell offer the dashboard card shows ("uoi"), -1 for none.
     */
    var upsellOfferId: Int = -1

    /**
     * The intercom readers ("bmxril").
     */
    var butterflyMXReaderItems: ArrayList<ReaderItem> = ArrayList()

    /**
     * The customer's tasks ("tkl").
     */
    var taskItems: ArrayList<TaskItem> = ArrayList()

    /**
     * The image sensors and the latest pictures they uploaded (GetImageSensorCameraListResponse is
     * built from them).
     */
    var imageSensorCameraItems: ArrayList<ImageSensorCameraItem> = ArrayList()

    var lastImageUploads: ArrayList<EventHistoryItem> = ArrayList()

    /**
     * The shades of the system.
     */
    var shadeItems: ArrayList<ShadeItem> = ArrayList()

    /**
     * The system reminders ("sril"); null when the reply has none.
     */
    var systemReminderItems: List<SystemReminderItem>? = null

    /**
     * The current severe weather alert and the panel's alert settings ("swa"); null when there is
     * none.
     */
    var severeWeatherAlertData: SevereWeatherAlertData? = null

    /**
     * The customer's IQ Routers and their Wi-Fi networks; null when the reply gives none.
     */
    var iqRouterItems: List<IQRouterItem>? = null

    var iqRouterWifiNetworkItems: List<IQRouterWifiNetworkItem>? = null

    /**
     * The irrigation controllers with their zones ("icl").
     */
    var irrigationControllerItems: ArrayList<IrrigationControllerItem> = ArrayList()

    /**
     * Whether the irrigation account is linked ("hiat"): the irrigation card then sets up the
     * controllers itself instead of opening the account's web flow.
     */
    var isHasIrrigationAccessToken: Boolean = false

    /**
     * The business activity analytics card's overlay and time; null when the customer has none.
     */
    var baaCardInfo: BaaCardInfo? = null

    /**
     * The audio controllers ("acl"; GetAudioControllersResponse is built from them).
     */
    var audioControllers: ArrayList<AudioControllerItem> = ArrayList()

    /**
     * The same audio controllers, under the name the scene screens read them by.
     */
    val audioControllerItems: ArrayList<AudioControllerItem>
        get() = audioControllers

    /**
     * Whether the panic buttons show as the standalone panic card ("usp").
     */
    var useStandalonePanic: Boolean = false

    /**
     * Messages left by standalone panic commands ("spml"), shown on the panic message card until
     * dismissed; null when the reply held none.
     */
    var standalonePanicMessages: ArrayList<com.lorvirio.alarmmobile.android.feature.standalonepanic.webservices.StandalonePanicMessageItem>? = null

    /**
     * The gates of the system.
     */
    var gateItems: ArrayList<GateItem> = ArrayList()

    /**
     * The customer's cars.
     */
    var carItems: ArrayList<CarItem> = ArrayList()

    /**
     * The customer's care receivers and the ambient devices not yet given to one.
     */
    private var ambientCareReceiverItems: List<AmbientCareReceiverItem> = listOf()

    var unassociatedAmbientDevices: List<AmbientDeviceItem> = listOf()

    fun getAmbientCareReceiverItems(): List<AmbientCareReceiverItem> = ambientCareReceiverItems

    fun setAmbientCareReceiverItems(items: List<AmbientCareReceiverItem>) {
        ambientCareReceiverItems = items
    }
}
