package com.lorvirio.alarmmobile.stubs.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import java.util.UUID
import kotlin.random.Random

/**
 * The one in-memory customer that the stand-in serves: a login with its password and second
 * factor, the systems it may switch between, and each system's partitions, permissions and
 * branding. Handlers read their replies from here and commands change it, so what a command does
 * shows in the next list the app asks for. Feature areas add the state of their devices here.
 */
class Customer(
    val loginName: String,
    var password: String,
    /** Whether a login must be followed by a two-factor code before the session can be used. */
    var twoFactorRequired: Boolean = false,
    /** The code last "sent" to the user; a login that needs it and SendTwoFactorCode make a new one. */
    var twoFactorCode: String = "",
    val loginId: Int = 1,
    val systems: MutableList<CustomerSystem> = mutableListOf(),
) {
    val sessions = LinkedHashMap<String, Session>()

    /** The chatbot, personal-safety and sign-on state, see EngagementState. */
    val engagement = EngagementState()

    /** WebSocket tokens handed out, each to the system it was asked for. */
    val webSocketTokens = LinkedHashMap<String, Int>()

    /** The token the app keeps to log in again without the password. */
    val seamlessLoginToken: String = UUID.randomUUID().toString()

    val defaultSystem: CustomerSystem
        get() = systems.first()

    fun system(customerId: Int): CustomerSystem? = systems.firstOrNull { it.customerId == customerId }

    fun openSession(): Session {
        val session = Session(UUID.randomUUID().toString(), defaultSystem.customerId, !twoFactorRequired)
        sessions[session.token] = session
        return session
    }

    fun endSession(token: String) {
        sessions.remove(token)
    }

    fun issueWebSocketToken(system: CustomerSystem): String {
        val token = UUID.randomUUID().toString()
        webSocketTokens[token] = system.customerId
        return token
    }

    fun sendNewTwoFactorCode(): String {
        twoFactorCode = Random.nextInt(100000, 1000000).toString()
        return twoFactorCode
    }

    /** A second system of the login, "Lake House", armed away (switch system, system groups). */
    fun lakeHouse(customerId: Int = 1002) = CustomerSystem(
        customerId = customerId,
        unitDescription = "Lake House",
        timeZone = "America/Chicago",
        partitions = mutableListOf(Partition(1, "Cabin", ArmingState.ARMED_AWAY)),
        dashboardCards = mutableListOf(DashboardCard(DashboardCard.SECURITY, isSelected = true, isUserEditable = false)),
        permissions = linkedMapOf(Permission.REMOTE_ARMING to PermissionLevel.READ_WRITE, Permission.MOBILE_WEB_SERVICES to PermissionLevel.READ_WRITE),
    ).apply {
        // Its own sensor, and none of the first system's troubles, panics, reminders or weather alert.
        alarmsArea.sensors.apply { clear(); add(Sensor(211, "Cabin Door", 1, isOpen = false)) }
        alarmsArea.troubles.clear()
        alarmsArea.panicMessages.clear()
        alarmsArea.reminders.clear()
        alarmsArea.weatherAlert = null
    }

    /** The enterprise group "Downtown Stores" of the first system, with the entries [menuTypes] (SystemGroupMenuItemEnum values). */
    fun downtownStores(menuTypes: List<Int> = (1..16).toList()) =
        SystemGroupEntry(501, "Downtown Stores", listOf(defaultSystem.customerId), menuTypes)

    /** The first system's drawer entries that the sample leaves out: dealer news, refer a friend, login information with linking a system. */
    fun addMorePermissions() {
        listOf(Permission.TWITTER_INTEGRATION, Permission.CC_REFER_A_FRIEND, Permission.LOGIN_INFORMATION_IN_APP)
            .forEach { defaultSystem.permissions[it] = PermissionLevel.READ }
    }

    /** Those entries, a second system ([lakeHouse], so linked systems are managed) and a group of the first with all its pages. */
    fun addMoreSystems() {
        addMorePermissions()
        systems.add(lakeHouse())
        engagement.systemGroups.add(downtownStores())
    }

    companion object {
        /** The customer the start command and the tests begin with. */
        fun sample(): Customer = Customer(
            loginName = "demo",
            password = "demo-password",
            systems = mutableListOf(
                CustomerSystem(
                    customerId = 1001,
                    unitDescription = "Home",
                    timeZone = "America/New_York",
                    mostRecentBehaviorDate = "2026-12-15T18:30:00",
                    partitions = mutableListOf(Partition(1, "House", ArmingState.DISARMED)),
                    locks = mutableListOf(Lock(2001, "Front Door", 2)),
                    garageDoors = mutableListOf(GarageDoor(3001, "Garage", 2)),
                    places = PlacesState(
                        fences = mutableListOf(
                            Fence(9001, "Home", 40.7128, -74.0060, 400, isHome = true),
                            Fence(9002, "Office", 40.7580, -73.9855, 300, isHome = false),
                        ),
                        streetAddress = "12 Harbor Street, New York, NY",
                        features = listOf(1 to "Arming reminders when you leave home", 2 to "Notifications when you arrive"),
                        knownAddresses = mapOf("1 Park Avenue, New York" to (40.7465 to -73.9818)),
                    ),
                    dashboardCards = mutableListOf(
                        DashboardCard(DashboardCard.SECURITY, isSelected = true, isUserEditable = false),
                        DashboardCard(VideoState.VIDEO_CARD, isSelected = true, isUserEditable = true),
                        DashboardCard(VideoState.DOORBELL_CARD, isSelected = true, isUserEditable = true),
                        DashboardCard(DashboardCard.EVENT_MESSAGE, isSelected = true, isUserEditable = false),
                        DashboardCard(DashboardCard.UPSELL, isSelected = true, isUserEditable = false),
                        DashboardCard(DashboardCard.CONTACT_US, isSelected = true, isUserEditable = true),
                        DashboardCard(DashboardCard.MY_DEALER, isSelected = true, isUserEditable = true),
                        DashboardCard(DashboardCard.WEATHER, isSelected = true, isUserEditable = true),
                        DashboardCard(SolarActions.SOLAR_CARD, isSelected = true, isUserEditable = true),
                        DashboardCard(CarsActions.CARS_CARD, isSelected = true, isUserEditable = true),
                        DashboardCard(BaaActions.BAA_CARD, isSelected = true, isUserEditable = true),
                        DashboardCard(VideoState.DAILY_SUMMARY_CARD, isSelected = true, isUserEditable = true),
                        DashboardCard(DashboardCard.TASKS, isSelected = true, isUserEditable = false),
                    ),
                    baaCardGroups = mutableListOf(
                        BaaCardGroup(1, false, mutableListOf(BaaRuleCard(2, "Lobby entries", 7, "2026-12-16T08:00:00.000Z", currentValue = 12))),
                    ),
                    homeContent = HomeContent(
                        eventMessage = HomeMessage(501, "Storm season checklist", "Check your sensors before the storms arrive."),
                        upsellOffer = HomeMessage(601, "Add a doorbell camera", "See who is at the door from anywhere."),
                        contactUsText = "Call us any day from 8 am to 8 pm.",
                        businessHourEvents = mutableListOf(
                            SystemEvent(9001, "2026-12-16T08:02:00", 58, "Opened by Dana", 1, "Front Desk"),
                        ),
                        tasks = mutableListOf(
                            HomeTask(1, "Turn on push notifications"),
                            HomeTask(2, "Create your first scene"),
                            HomeTask(4, "Review your login information", isCompleted = true),
                        ),
                        discoverSections = mutableListOf(
                            DiscoverSection(
                                7, "Get more from your system", listOf(
                                    DiscoverArticle("a1", "Set up your first scene", isNew = true),
                                    DiscoverArticle("a2", "Arm your system on a schedule"),
                                    DiscoverArticle("a3", "Share access with your family"),
                                ),
                            ),
                        ),
                        forecast = mutableListOf(
                            ForecastDay("Today", "Sunny", "sun.png", 41, 58),
                            ForecastDay("Thursday", "Light rain", "rain_light.png", 39, 47),
                            ForecastDay("Friday", "Partly cloudy", "sun_partly.png", 35, 50),
                        ),
                    ),
                    cars = CarsState(
                        mutableListOf(
                            Car(
                                5001, "Family SUV", engineOn = false, engineStatusDate = "2026-12-16T07:45:00",
                                fuelLevel = 62, odometer = 66353, supportsArming = true,
                                latitude = 40.7130, longitude = -74.0065, heading = 90.0,
                                issues = mutableListOf(
                                    CarIssue(
                                        2, "Check engine light is on", "2026-12-15T17:20:00",
                                        listOf(CarErrorCode("P0420", "Catalyst system efficiency below threshold")),
                                    ),
                                ),
                                documentIssues = mutableListOf(CarDocumentIssue(7001, "Registration expires soon", "2027-01-10T00:00:00")),
                                maintenanceDue = mutableListOf(
                                    CarMaintenanceDue(
                                        "md-1", "Oil change due", "1:0", "1:1", "1:2", "1:3",
                                        mutableListOf(
                                            CarMaintenanceSchedule(9101, "Change engine oil", 5000, 40000),
                                            CarMaintenanceSchedule(9102, "Rotate tires", 7500, 40000),
                                        ),
                                    ),
                                ),
                                trips = mutableListOf(
                                    CarTrip(
                                        8001, 12.4, 48.0, 0.6, "2026-12-15T16:40:00", "2026-12-15T17:05:00",
                                        40.7580, -73.9855, 40.7130, -74.0065,
                                    ),
                                ),
                            ),
                        ),
                    ),
                    wifi = WifiRouterState(
                        routers = mutableListOf(WifiRouter(4001, "Living Room Router", isController = true)),
                        networks = mutableListOf(
                            WifiNetwork("HarborHome", "blue-harbor-42", 3, 1, true, listOf("Laptop", "Phone")),
                            WifiNetwork("HarborGuest", "welcome-guest", 3, 2, true, listOf("Tablet")),
                        ),
                        profiles = mutableListOf(WifiProfile("p-1", "Alex", false, listOf("d-1" to "Alex's Phone", "d-2" to "Alex's Laptop"))),
                    ),
                    permissions = linkedMapOf(
                        1168 to PermissionLevel.READ_WRITE, // places (VIEW_CHANGE_GEO_FENCES)
                        1162 to PermissionLevel.READ_WRITE, // geo-services settings (MOBILE_LOCATION)
                        1591 to PermissionLevel.READ_WRITE, // Wi-Fi router (VIEW_IQROUTER2_IN_APP)
                        1342 to PermissionLevel.READ_WRITE, // cars (BASIC_CAR_FEATURES)
                        6024 to PermissionLevel.READ, // log upload to support (LOG_TO_FILE)
                        1380 to PermissionLevel.READ_WRITE, // panel settings in the app (CAN_MODIFY_PANEL_SETTINGS_USING_APP)
                        1499 to PermissionLevel.READ_WRITE, // home documents (VIEW_CHANGE_HOME_DOCUMENTS)
                        EnergyActions.VIEW_ENERGY_CONSUMPTION to PermissionLevel.READ,
                        Permission.REMOTE_ARMING to PermissionLevel.READ_WRITE,
                        Permission.ARMING_REPORTS to PermissionLevel.READ,
                        Permission.MOBILE_WEB_SERVICES to PermissionLevel.READ_WRITE,
                        Permission.ALARM_NOTIFICATIONS to PermissionLevel.READ_WRITE,
                        Permission.LOCKS_IN_APP to PermissionLevel.READ_WRITE,
                        Permission.GARAGE_DOORS to PermissionLevel.READ_WRITE,
                        Permission.DIGITAL_LOCKER to PermissionLevel.READ_WRITE,
                        Permission.SHOW_REFER_A_FRIEND_CARD to PermissionLevel.READ,
                        Permission.CAN_USER_REVIEW_APP to PermissionLevel.READ,
                        Permission.BILLING_MAKE_PAYMENT to PermissionLevel.READ_WRITE,
                        Permission.BILLING_PAYMENT_METHOD to PermissionLevel.READ_WRITE,
                        Permission.BILLING_HISTORY to PermissionLevel.READ,
                        Permission.INTERCOM to PermissionLevel.READ_WRITE,
                        Permission.WELLNESS to PermissionLevel.READ,
                        Permission.AMBIENT to PermissionLevel.READ,
                        Permission.AMBIENT_MANAGE_CARE_RECEIVER to PermissionLevel.READ_WRITE,
                        Permission.AMBIENT_CARE_MONITORING to PermissionLevel.READ_WRITE,
                        Permission.THERMOSTATS to PermissionLevel.READ_WRITE,
                        1313 to PermissionLevel.READ_WRITE, // VIEW_CHANGE_BASIC_THERMOSTAT_SCHEDULES (HomeDevicesActions)
                        1309 to PermissionLevel.READ_WRITE, // USE_REMOTE_TEMPERATURE_SENSORS (HomeDevicesActions)
                        Permission.LIGHTS_IN_APP to PermissionLevel.READ_WRITE,
                        Permission.GATES_IN_APP to PermissionLevel.READ_WRITE,
                        Permission.WATER_DEVICES to PermissionLevel.READ_WRITE,
                        Permission.SHADES_IN_APP to PermissionLevel.READ_WRITE,
                        Permission.SWITCHES_IN_APP to PermissionLevel.READ_WRITE,
                        Permission.ACCESS_CONTROL_IN_APP to PermissionLevel.READ_WRITE,
                        Permission.ACCESS_CONTROL to PermissionLevel.READ_WRITE,
                        Permission.ACCESS_CONTROL_DOORS to PermissionLevel.READ_WRITE,
                        Permission.AUDIO to PermissionLevel.READ_WRITE,
                        Permission.EXECUTE_ACTIONS to PermissionLevel.READ_WRITE,
                        Permission.NOISE_MONITORS to PermissionLevel.READ,
                        1627 to PermissionLevel.READ_WRITE, // drones (SUPPORTS_VIDEO_DRONE)
                        100 to PermissionLevel.READ, // temperature monitors (ADVANCED_TEMPERATURE_SENSORS)
                        Permission.VIEW_EVENT_MESSAGE to PermissionLevel.READ,
                        Permission.VIEW_UPSELL_OFFERS to PermissionLevel.READ,
                        1370 to PermissionLevel.READ, // the drawer's feature suggestions (VIEW_UPSELL_OFFER_MENU)
                        Permission.SHOW_CONTACT_US_CARD to PermissionLevel.READ,
                        Permission.RULES_BUILDER_IN_APP to PermissionLevel.READ,
                        Permission.COMMERCIAL_ACTIVITY_REPORTS to PermissionLevel.READ,
                        Permission.CUSTOMER_DISCOVER to PermissionLevel.READ,
                        Permission.BAA_CARD to PermissionLevel.READ,
                        Permission.BUSINESS_ACTIVITY_ANALYTICS to PermissionLevel.READ,
                        Permission.MY_DEALER_PORTAL to PermissionLevel.READ_WRITE,
                        SolarActions.VIEW_SOLAR_USAGE to PermissionLevel.READ,
                        IrrigationActions.VIEW_CONTROL_IRRIGATION to PermissionLevel.READ_WRITE,
                        156 to PermissionLevel.READ_WRITE, // the safety button (NOONLIGHT)
                        1638 to PermissionLevel.READ_WRITE, // its seats (NOONLIGHT_MANAGER)
                        *ALARMS_PERMISSIONS,
                        *AlarmModeActions.PERMISSIONS,
                        *AlarmAssessmentActions.PERMISSIONS,
                        *CancelVerifyActions.PERMISSIONS,
                    ).apply { putAll(VideoState.PERMISSIONS) },
                    solar = SolarState(
                        currentOutputKw = 3.2,
                        todayHourly = mutableListOf(0.4, 1.1, 2.3, 3.0, 3.4),
                        yesterdayHourly = mutableListOf(0.3, 1.2, 2.6, 3.4, 3.8, 3.6, 3.1, 2.2, 1.1, 0.3),
                        consumptionToday = 6.5,
                        consumptionYesterday = 18.4,
                        usualDailyKwh = 17.0,
                    ),
                    video = VideoState.sample(),
                    events = mutableListOf(SystemEvent(9101, VideoActions.gmt(java.util.Date(System.currentTimeMillis() - 26L * 3600 * 1000)), 15, "Front Door Sensor opened", 201, "Front Door Sensor")),
                    ambient = AmbientState(
                        careReceivers = mutableListOf(
                            AmbientCareReceiver(
                                5001, "Rose", loginName = "rose.m", email = "rose@example.com",
                                lastActivity = "4,200 steps today", movingAverageSteps = 5000, primaryDeviceName = "Rose's phone", primaryDeviceUid = "rose-phone",
                                // Her phone shares her activity, battery and feeling, and where she is (6) with its history (7).
                                devices = mutableListOf(AmbientDevice("", 1, listOf(1, 2, 4, 6, 7))),
                                events = mutableListOf(
                                    AmbientEvent(AmbientEvent.STEPS, System.currentTimeMillis() - 30 * 60_000L, 4200),
                                    AmbientEvent(AmbientEvent.BATTERY, System.currentTimeMillis() - 60 * 60_000L, 76),
                                    AmbientEvent(AmbientEvent.FEELING, System.currentTimeMillis() - 2 * 60 * 60_000L, 3),
                                ),
                            ),
                            AmbientCareReceiver(5002, "Joe", loginName = "joe.k", email = "joe@example.com", inviteStatus = AmbientCareActions.INVITE_PENDING, wellnessStatus = 0),
                        ),
                        eligibleLogins = mutableListOf(AmbientLogin("7001", "anna.lee", "anna@example.com")),
                        // A personal emergency device of the account that no care recipient has yet.
                        unassignedDevices = mutableListOf(AmbientDevice("356938035643809", 2, listOf(1, 2))),
                    ),
                    microApis = linkedSetOf(ChatbotRoutes.AI_COORDINATOR_API, DocumentStorageRoutes.api, DiscoverRoutes.api, NoonlightRoutes.api, MatterRoutes.api),
                    wellnessBehaviors = mutableListOf(
                        WellnessBehavior("Wake-up time", "", 2, mutableListOf(410.0, 400.0, 425.0, null, 415.0, 395.0, 520.0, 405.0, 410.0, 400.0, 420.0, 415.0, 405.0, 412.0)),
                        WellnessBehavior("Bathroom visits", "visits", 4, mutableListOf(5.0, 6.0, 5.0, 4.0, 6.0, 5.0, 9.0, 5.0, 6.0, 5.0, 5.0, 4.0, 6.0, 5.0)),
                    ),
                    wellnessSensors = mutableListOf(
                        WellnessSensor(4001, "Kitchen Motion", "Kitchen", mutableMapOf(AmbientActions.day(0) to 14, AmbientActions.day(1) to 22)),
                        WellnessSensor(4002, "Hall Motion", "Hallway", mutableMapOf(AmbientActions.day(0) to 9, AmbientActions.day(1) to 12)),
                        WellnessSensor(4003, "Fridge Door", "Kitchen", mutableMapOf(AmbientActions.day(0) to 6)),
                    ),
                    settings = SettingsState.sample(),
                    readers = mutableListOf(AccessReader(9001, "Lobby Door", 2)),
                    homeDevices = HomeDevices.sample(),
                    water = WaterState.sample(),
                    irrigation = IrrigationState.sample(),
                    temperatureMonitors = mutableListOf(TemperatureMonitor(13001, "Server Room", 68.0), TemperatureMonitor(13002, "Freezer", 4.0, outsideThreshold = true)),
                    drones = mutableListOf(
                        Drone(
                            12001, "Yard Drone",
                            pois = mutableListOf(DronePoiState("poi-1", "Back Gate", 10, 20, 90), DronePoiState("poi-2", "Driveway", 30, 5, 180)),
                            missions = mutableListOf(DroneMissionState("m-1", "Perimeter Sweep", 300, listOf("poi-1", "poi-2"))),
                        ),
                    ),
                    branding = Branding(
                        dealerId = 77,
                        dealerName = "Lakeside Security",
                        primaryColor = 0xFF1F4E79.toInt(),
                        accentColor = 0xFFF2A900.toInt(),
                        actionColor = 0xFF2E7D32.toInt(),
                    ),
                ),
            ),
        )
    }
}

/** A session the stand-in handed out at login. It serves requests once its second factor passed. */
class Session(val token: String, var customerId: Int, var twoFactorPassed: Boolean)

/** One system (the app's "customer id") of the login. */
class CustomerSystem(
    val customerId: Int,
    var unitDescription: String,
    var timeZone: String,
    var isCommercial: Boolean = false,
    val partitions: MutableList<Partition> = mutableListOf(),
    /** The dashboard's cards in their order. */
    val dashboardCards: MutableList<DashboardCard> = mutableListOf(),
    /** Permission id (the app's PermissionEnum value) to level. */
    val permissions: MutableMap<Int, Int> = linkedMapOf(),
    var branding: Branding = Branding(),
    /** The micro-APIs this system may call (MicroApiEnum values), see MicroApiRoutes. */
    val microApis: MutableSet<Int> = linkedSetOf(),
    /** The access-control readers (doors), see LiveRefreshActions. */
    val readers: MutableList<AccessReader> = mutableListOf(),
    /** The locks and garage doors, see DeviceListActions. */
    val locks: MutableList<Lock> = mutableListOf(),
    val garageDoors: MutableList<GarageDoor> = mutableListOf(),
    /** Places, geo-services and this phone as geo device (CarsPlacesActions). */
    val places: PlacesState = PlacesState(),
    /** Thermostats, lights, gates, shades and switches, see HomeDevicesActions. */
    val homeDevices: HomeDevices = HomeDevices(),
    /** Water meters, valves, sensors and sump pumps (WaterActions). */
    val water: WaterState = WaterState(),
    /** The security drones, see HomeDeviceCardsActions. */
    val drones: MutableList<Drone> = mutableListOf(),
    /** The temperature monitors of the dashboard's temperature card, see HomeDeviceCardsActions. */
    val temperatureMonitors: MutableList<TemperatureMonitor> = mutableListOf(),
    /** The Wi-Fi router (WifiRouterActions). */
    val wifi: WifiRouterState = WifiRouterState(),
    /** The connected cars (CarsActions). */
    val cars: CarsState = CarsState(),
    /** The event history, oldest first; alarm assessment reads the events since an alarm began. */
    val events: MutableList<SystemEvent> = mutableListOf(),
    /** The code the monitoring station asks for to verify an alarm by voice. */
    var verbalVerificationCode: String = "",
    /** The digital locker and other settings-area state, see SettingsActions. */
    val settings: SettingsState = SettingsState(),
    /** The business activity analytics cards of the system's video rules, see BaaActions. */
    val baaCardGroups: MutableList<BaaCardGroup> = mutableListOf(),
    /** The solar panels, see SolarActions; null for a system without solar. */
    var solar: SolarState? = null,
    /** The irrigation controllers, see IrrigationActions; null for a system without irrigation. */
    var irrigation: IrrigationState? = null,
    /** The cameras, camera groups and saved clips, see VideoActions. */
    val video: VideoState = VideoState(),
    /** The login's safety button account on this system (NoonlightActions). */
    var noonlight: NoonlightAccount = NoonlightAccount(),
    /** Care recipients and the care receiver's own record, see AmbientCareActions. */
    val ambient: AmbientState = AmbientState(),
    /** The wellness behaviors and sensors, see AmbientActions. */
    val wellnessBehaviors: MutableList<WellnessBehavior> = mutableListOf(),
    val wellnessSensors: MutableList<WellnessSensor> = mutableListOf(),
    /** The dealer's message, offer and contact text on the dashboard, see HomeContentActions. */
    val homeContent: HomeContent = HomeContent(),
    /** The GMT date of the wellness service's most recent behavior, which every dashboard reply carries. */
    var mostRecentBehaviorDate: String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        .apply { this.timeZone = TimeZone.getTimeZone("GMT") }.format(Date()),
) {
    fun hasPermission(permission: Int, level: Int = PermissionLevel.READ): Boolean =
        (permissions[permission] ?: PermissionLevel.NONE) >= level

    /** Sensors, push settings and the other state of the alarm and notification screens (AlarmsActions). */
    val alarmsArea: AlarmsArea = AlarmsArea()
    /** The last alarm, whose recap the app shows (AlarmModeActions). */
    val alarmModeArea: AlarmModeArea = AlarmModeArea()
    /** The devices waiting on the network and those installing (CameraInstallActions). */
    val cameraInstall: CameraInstallState = CameraInstallState()
}

/** A dashboard card: its type (the number each card class gives as getCardTypeEnum), shown or not. */
class DashboardCard(val cardType: Int, var isSelected: Boolean, var isUserEditable: Boolean) {
    companion object {
        const val SECURITY = 0
        const val WEATHER = 5
        const val CONTACT_US = 11
        const val MY_DEALER = 20
        const val UPSELL = 22
        const val EVENT_MESSAGE = 30
        const val TASKS = 33
    }
}

class Partition(val partitionId: Int, var description: String, var armingState: Int) {
    /** The alarms of the partition while it is in alarm. */
    val alarms: MutableList<PartitionAlarm> = mutableListOf()
}

class Branding(
    var dealerId: Int = 0,
    var dealerName: String = "",
    /** Colours as ARGB integers; 0 leaves the app's own colour in place. */
    var primaryColor: Int = 0,
    var accentColor: Int = 0,
    var actionColor: Int = 0,
    var legalAgreementsMessage: String = "",
) {
    /** Changes whenever the branding does, so the app can tell whether it must apply it again. */
    val hash: Int
        get() = listOf(dealerId, dealerName, primaryColor, accentColor, actionColor, legalAgreementsMessage)
            .joinToString("|").hashCode()
}

/** Ids of the app's PermissionEnum that the stand-in's customer uses. */
object Permission {
    const val REMOTE_ARMING = 5
    const val ARMING_REPORTS = 9
    const val ALARM_NOTIFICATIONS = 1007
    const val MOBILE_WEB_SERVICES = 1139
    const val BUSINESS_ACTIVITY_ANALYTICS = 112
    const val GARAGE_DOORS = 32
    const val LOCKS_IN_APP = 6016
    const val DIGITAL_LOCKER = 1326
    const val SHOW_REFER_A_FRIEND_CARD = 2077
    const val CC_REFER_A_FRIEND = 1362
    const val TWITTER_INTEGRATION = 45 // dealer news
    const val LOGIN_INFORMATION_IN_APP = 6002
    const val CAN_USER_REVIEW_APP = 1374
    const val BILLING_MAKE_PAYMENT = 1252
    const val BILLING_PAYMENT_METHOD = 1253
    const val BILLING_HISTORY = 1254
    const val INTERCOM = 1451
    const val WELLNESS = 33
    const val AMBIENT = 118
    const val AMBIENT_VOICE = 148
    const val AMBIENT_MANAGE_CARE_RECEIVER = 1470
    const val AMBIENT_CARE_MONITORING = 1471
    const val AMBIENT_CARE_RECEIVING = 1472
    const val THERMOSTATS = 16
    const val LIGHTS_IN_APP = 6015
    const val GATES_IN_APP = 6020
    const val WATER_DEVICES = 1245 // VIEW_CONTROL_WATER_DEVICES
    const val SHADES_IN_APP = 6011
    const val SWITCHES_IN_APP = 6019
    const val ACCESS_CONTROL_IN_APP = 6041
    const val ACCESS_CONTROL = 1335 // the doors' buzz open
    const val ACCESS_CONTROL_DOORS = 1365 // the doors' unlock and lock
    const val AUDIO = 1361
    const val EXECUTE_ACTIONS = 1319
    const val NOISE_MONITORS = 143
    const val VIEW_UPSELL_OFFERS = 1344
    const val MY_DEALER_PORTAL = 1345
    const val VIEW_EVENT_MESSAGE = 1401
    const val SHOW_CONTACT_US_CARD = 2070
    const val RULES_BUILDER_IN_APP = 6014
    const val COMMERCIAL_ACTIVITY_REPORTS = 43
    const val CUSTOMER_DISCOVER = 1616
    const val BAA_CARD = 6033
}

object PermissionLevel {
    const val NONE = 0
    const val READ = 1
    const val READ_WRITE = 2
}

/** Arming states as the app's ArmingStateEnum numbers them. */
object ArmingState {
    const val DISARMED = 1
    const val ARMED_STAY = 2
    const val ARMED_AWAY = 3
    const val ARMED_NIGHT = 4
}
