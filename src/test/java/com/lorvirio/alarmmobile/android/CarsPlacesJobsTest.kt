package com.lorvirio.alarmmobile.android

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import androidx.car.app.model.MessageTemplate
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.maps.SupportMapFragment

import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.auto.AlarmCarSession
import com.lorvirio.alarmmobile.android.feature.auto.screen.AlarmCarDeviceScreen
import com.lorvirio.alarmmobile.android.feature.auto.screen.AlarmCarLoginScreen
import com.lorvirio.alarmmobile.android.feature.auto.screen.ExcludedDevicesMessageScreen
import com.lorvirio.alarmmobile.android.feature.cars.ui.fragment.CarTroubleDetailsFragment
import com.lorvirio.alarmmobile.android.feature.cars.ui.fragment.CarsFragment
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.ui.fragment.CarTroubleConditionsFragment
import com.lorvirio.alarmmobile.android.feature.maintenancealert.ui.fragment.CarMaintenanceAlertFragment
import com.lorvirio.alarmmobile.stubs.server.CarsActions
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.ConfirmHomeFenceFragment
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationFragmentMvp
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationIssuesFragment
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.UpdatePhoneDeviceNameFragment
import com.lorvirio.alarmmobile.android.feature.places.ui.AddEditFenceFragment
import com.lorvirio.alarmmobile.android.feature.places.ui.PlacesFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.PresenterCache
import com.lorvirio.alarmmobile.stubs.server.AppDriver
import com.lorvirio.alarmmobile.stubs.server.StandInServer

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * The jobs of cars, places and geofencing, the Wi-Fi router and the Android Auto login, each run
 * from the launcher through the app's own classes against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CarsPlacesJobsTest {

    private val server: StandInServer
        get() = sharedServer

    @Before
    fun logOut() {
        RequestProcessor().sessionToken = null
        // Each test starts the app as a new process would: no screen's presenter is left from the
        // test before (the places screen would reopen on the place that test opened).
        PresenterCache.clear()
        server.customer.twoFactorRequired = false
        server.receivedActions.clear()
        // This phone starts as a phone the system has never tracked.
        places.phone.subscribed = false
        places.phone.paused = false
        places.phone.name = ""
        server.customer.systems.first().wifi.profiles.forEach { it.paused = false }
        car.armingState = CarsActions.DISARMED
        car.maintenanceDue.forEach { due -> due.schedules.forEach { it.postponedPreset = 0 } }
    }

    private val car get() = server.customer.systems.first().cars.cars.first()

    private val drivers = mutableListOf<AppDriver>()

    // The places screen a test leaves open would take the next test's tracking reply and open a
    // confirm-home-fence screen of its own, sharing the new screen's presenter.
    @After
    fun closeApp() = drivers.forEach { it.close() }

    private fun logIn(rememberMe: Boolean = false): AppDriver = AppDriver(server).also { drivers += it }.launch()
        .type("login_edittext_username", "demo")
        .type("login_edittext_password", "demo-password")
        .apply { if (rememberMe) tap("login_checkbox_remember_me") }
        .tap("login_button_login")

    private fun openFromDrawer(driver: AppDriver, entry: Int): AppDriver {
        driver.tap(driver.activity.getString(R.string.navigation_drawer_open))
        return driver.tap(driver.activity.getString(entry))
    }

    private val places get() = server.customer.systems.first().places

    @Test
    fun placesListsTheSystemsFencesFromTheDrawer() {
        val driver = openFromDrawer(logIn(), R.string.menu_places)

        assertTrue((driver.activity as MainActivity).activeContentFragment is PlacesFragment)
        assertTrue("GetAllFencesForCustomer" in server.receivedActions)
        val texts = driver.screenTexts()
        assertTrue("Home" in texts)
        assertTrue("Office" in texts)
        // Places has no activity history: the toolbar does not offer it.
        assertFalse(driver.activity.getString(R.string.activity_history_title) in texts)

        // A place opens its details.
        driver.tap("Office")
        assertTrue(driver.activity.getString(R.string.edit_place) in driver.screenTexts())
    }

    @Test
    fun addingAPlaceSavesItAndAnEmptyNameIsRefused() {
        val driver = openFromDrawer(logIn(), R.string.menu_places)
        // The toolbar's add button, by its word.
        driver.tap(driver.activity.getString(R.string.add_place))
        assertTrue((driver.activity as MainActivity).activeContentFragment is AddEditFenceFragment)
        // The address search glyph has its word, and the toolbar's cancel glyph is drawn in the toolbar's white.
        assertTrue(driver.screenTexts().toString(), driver.activity.getString(R.string.place_search_address) in driver.screenTexts())
        val cancelGlyph = driver.activity.findViewById<ViewGroup>(R.id.cancel_button).let { (it.getChildAt(0) as ViewGroup).getChildAt(0) as ImageView }
        assertEquals(Color.WHITE, ImageViewCompat.getImageTintList(cancelGlyph)?.defaultColor)

        // Without a name nothing is sent: a dialog names the missing name, and is dismissed.
        driver.tap(driver.activity.getString(R.string.save))
        assertFalse("AddEditFence" in server.receivedActions)
        assertTrue(driver.screenTexts().any { driver.activity.getString(R.string.place_error_name) in it })
        driver.tap(driver.activity.getString(R.string.okay))

        driver.type("fence_name_bet", "Gym")
        driver.tap(driver.activity.getString(R.string.save))

        assertTrue("AddEditFence" in server.receivedActions)
        assertTrue(places.fences.any { it.name == "Gym" })
    }

    @Test
    fun turningGeoServicesOnTracksThePhoneAndConfirmsTheHomeFence() {
        val driver = openGeoServicesSettings()
        assertTrue((driver.activity as MainActivity).activeContentFragment is LocationFragmentMvp)

        driver.tap("row_switch")
        // The features that use the phone's location are named in the dialog.
        assertTrue(driver.screenTexts().any { "Arming reminders when you leave home" in it })
        driver.tap(driver.activity.getString(R.string.geo_services_turn_on))
        // The person allows what the phone asks for once: precise location, then location all the time.
        driver.tap(driver.activity.getString(R.string.okay))
        driver.allow()

        assertTrue("StartTrackingPhone" in server.receivedActions)
        assertTrue(places.phone.subscribed)
        assertTrue((driver.activity as MainActivity).activeContentFragment is ConfirmHomeFenceFragment)

        // The screen shows the fence's radius once the radius bounds and the account's fences came back
        // (looked up each time: the screen's view may be made anew while waiting).
        fun radius() = driver.activity.findViewById<android.widget.TextView>(R.id.confirm_home_fence_radius)?.text
        waitFor(driver) { !radius().isNullOrEmpty() }
        assertFalse("the home fence's radius never showed", radius().isNullOrEmpty())
        // Tapped by its id: "Continue" also labels dialogs that the flow may show over the screen.
        driver.tap("confirm_home_fence_continue")
        waitFor(driver) { "AddEditFence" in server.receivedActions }
        assertTrue(server.receivedActions.toString(), "AddEditFence" in server.receivedActions)
    }

    @Test
    fun locationRefusedForGoodIsThenOfferedThroughTheSettings() {
        val driver = openGeoServicesSettings()
        driver.tap("row_switch")
        driver.tap(driver.activity.getString(R.string.geo_services_turn_on))
        driver.tap(driver.activity.getString(R.string.okay))
        // The person refuses the system's prompt for good: the system will not ask to explain it.
        val asked = Shadows.shadowOf(driver.activity).lastRequestedPermission
        driver.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        driver.settle()
        driver.tap(driver.activity.getString(R.string.cancel))

        // Turned on again, geo-services lead to the system settings, not to a prompt the system no longer shows.
        driver.tap("row_switch")
        driver.tap(driver.activity.getString(R.string.geo_services_turn_on))
        val texts = driver.screenTexts()
        assertFalse(texts.toString(), driver.activity.getString(R.string.precise_location_rationale) in texts)
        assertTrue(texts.toString(), driver.activity.getString(R.string.dialog_go_to_settings) in texts)
    }

    @Test
    fun phoneNameIsRenamedAndAnEmptyNameIsNotSent() {
        grantLocation()
        places.phone.subscribed = true
        places.phone.name = "Work Phone"
        val driver = openGeoServicesSettings()
        driver.tap("Work Phone")
        assertTrue((driver.activity as MainActivity).activeContentFragment is UpdatePhoneDeviceNameFragment)

        driver.type("phone_device_name_field", "")
        driver.tap(driver.activity.getString(R.string.phone_device_name_save))
        assertFalse("UpdatePhoneDeviceName" in server.receivedActions)

        driver.type("phone_device_name_field", "Kitchen Phone")
        driver.tap(driver.activity.getString(R.string.phone_device_name_save))
        assertTrue("UpdatePhoneDeviceName" in server.receivedActions)
        assertEquals("Kitchen Phone", places.phone.name)
    }

    @Test
    fun locationIssuesListWhatKeepsLocationFromWorking() {
        grantLocation()
        places.phone.subscribed = true
        places.phone.paused = false
        val driver = openGeoServicesSettings()
        driver.tap(driver.activity.getString(R.string.location_resolve_issues_title))

        assertTrue((driver.activity as MainActivity).activeContentFragment is LocationIssuesFragment)
        assertTrue(driver.activity.getString(R.string.location_issues_description) in driver.screenTexts())
    }

    @Test
    fun wifiCardShowsTheRoutersNetworksAndProfiles() {
        val driver = logIn()
        // Pulling the dashboard down refreshes its cards.
        val swipe = driver.activity.findViewById<SwipeRefreshLayout>(R.id.dashboard_swipe_refresh)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        driver.settle()
        val texts = driver.screenTexts()
        assertTrue(texts.toString(), driver.activity.getString(R.string.iq_router_primary) in texts)
        assertTrue(texts.toString(), driver.activity.getString(R.string.iq_router_guest) in texts)
        // The tiles are the router's two networks, both enabled, and the share tile.
        assertFalse(texts.toString(), driver.activity.getString(R.string.iq_router_disabled) in texts)
        assertTrue(texts.toString(), driver.activity.getString(R.string.iq_router_share_wifi) in texts)

        // The second page holds the router's device profiles.
        assertTrue("GetIQRouterDeviceProfilesList" in server.receivedActions)
        driver.activity.findViewById<ViewPager2>(R.id.card_wifi_pager).currentItem = 1
        driver.settle()
        assertTrue(driver.screenTexts().toString(), "Alex" in driver.screenTexts())
    }

    @Test
    fun singleWifiNetworkQrClosesOnSystemBack() {
        val wifi = server.customer.systems.first().wifi
        val guest = wifi.networks.filter { it.group != 1 }
        wifi.networks.removeAll(guest)
        try {
            val driver = logIn()
            // With only the primary network, sharing opens its QR code straight away.
            driver.tap(driver.activity.getString(R.string.iq_router_share_wifi))
            val dialog = ShadowDialog.getLatestDialog()
            dialog.onBackPressed()
            driver.settle()
            // Back closes the sheet rather than offering the choices, with a guest network.
            assertFalse(driver.screenTexts().toString(), dialog.isShowing)
            assertFalse(driver.activity.getString(R.string.iq_router_guest_network_text) in driver.screenTexts())
        } finally {
            wifi.networks.addAll(guest)
        }
    }

    /** The user allowed location all the time and activity, and the app out of battery optimization. */
    private fun grantLocation() {
        val app = RuntimeEnvironment.getApplication()
        Shadows.shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.ACTIVITY_RECOGNITION
        )
        val power = app.getSystemService(PowerManager::class.java)
        Shadows.shadowOf(power).setIgnoringBatteryOptimizations(app.packageName, true)
    }

    private fun openGeoServicesSettings(): AppDriver {
        val driver = openFromDrawer(logIn(), R.string.menu_places)
        val manage = driver.activity.getString(R.string.places_manage_location_settings)
        waitFor(driver) { manage in driver.screenTexts() }
        assertTrue(driver.screenTexts().toString(), manage in driver.screenTexts())
        return driver.tap(manage)
    }

    /** Lets the app run until [condition] holds (the places list comes with the map). */
    private fun waitFor(driver: AppDriver, condition: () -> Boolean) {
        // Bounded by time, not by rounds: under load a round of the looper passes before a reply.
        val deadline = System.currentTimeMillis() + WAIT_MS
        while (!condition() && System.currentTimeMillis() < deadline) driver.settle()
    }

    // Job 138: the cars screen from the drawer shows the car's status with its map.
    @Test
    fun carStatusShowsTheCarOnItsMap() {
        val driver = logIn()
        openFromDrawer(driver, R.string.menu_cars)
        val cars = (driver.activity as MainActivity).activeContentFragment as CarsFragment
        waitFor(driver) { cars.childFragmentManager.fragments.any { f -> f.childFragmentManager.fragments.any { it is SupportMapFragment } } }
        assertTrue(cars.childFragmentManager.fragments.any { f -> f.childFragmentManager.fragments.any { it is SupportMapFragment } })
        assertTrue("Family SUV" in driver.screenTexts())
        assertTrue(driver.activity.getString(R.string.car_status_tab) in driver.screenTexts())
        // The car location page's glyph buttons have their words.
        driver.tap(driver.activity.getString(R.string.car_car_location))
        assertTrue(driver.screenTexts().toString(), driver.activity.getString(R.string.car_get_directions) in driver.screenTexts())
    }

    // Job 138: the dashboard's cars card shows the car's arming state; its action sheet arms the car.
    @Test
    fun carsCardArmsTheCar() {
        val driver = logIn()
        driver.tap("car_status")
        driver.tap(driver.activity.getString(R.string.car_arm_button))
        waitFor(driver) { car.armingState == CarsActions.ARMED }
        assertTrue(server.receivedActions.toString(), "SetCarArmingOverride" in server.receivedActions)
        assertEquals(CarsActions.ARMED, car.armingState)
    }

    // Job 139: the trips tab lists the car's trips.
    @Test
    fun tripsTabListsTheCarsTrips() {
        val driver = openFromDrawer(logIn(), R.string.menu_cars)
        driver.tap(driver.activity.getString(R.string.car_trips_tab))
        waitFor(driver) { driver.activity.findViewById<View>(R.id.history_distance)?.isShown == true }
        assertTrue("GetAllTrips" in server.receivedActions)
        assertTrue(driver.screenTexts().toString(), driver.screenTexts().any { "12.4" in it })
        // The 25-minute trip, and its day of that one trip, each last 25 minutes.
        assertEquals("25m", driver.activity.findViewById<TextView>(R.id.history_time_duration).text.toString())
        assertTrue(driver.screenTexts().toString(), driver.screenTexts().count { it == "25m" } == 2)
    }

    /** The cars screen's trouble bar opens the trouble conditions (job 140). */
    private fun openCarTroubles(): AppDriver {
        val driver = openFromDrawer(logIn(), R.string.menu_cars)
        val issues = driver.activity.getString(R.string.cars_issues_text)
        waitFor(driver) { issues in driver.screenTexts() }
        driver.tap(issues)
        waitFor(driver) { (driver.activity as MainActivity).activeContentFragment is CarTroubleConditionsFragment }
        return driver
    }

    // Job 140: the car's troubles, its documents about to expire and the maintenance it is due for.
    @Test
    fun carTroubleConditionsListTheCarsIssues() {
        val driver = openCarTroubles()
        waitFor(driver) { "Oil change due" in driver.screenTexts() }
        val texts = driver.screenTexts()
        assertTrue(texts.toString(), "Check engine light is on" in texts)
        assertTrue("Registration expires soon" in texts)
        assertTrue("Oil change due" in texts)
        // The engine light came with its error code: its row opens the code's details.
        driver.tap("Check engine light is on")
        assertTrue((driver.activity as MainActivity).activeContentFragment is CarTroubleDetailsFragment)
        waitFor(driver) { "Error code P0420" in driver.screenTexts() }
        assertTrue("Catalyst system efficiency below threshold" in driver.screenTexts())
    }

    // Job 141: the maintenance alert lists the schedules due; reminding again puts them off.
    @Test
    fun maintenanceReminderIsPutOffFromItsAlert() {
        val driver = openCarTroubles()
        waitFor(driver) { "Oil change due" in driver.screenTexts() }
        driver.tap("Oil change due")
        assertTrue((driver.activity as MainActivity).activeContentFragment is CarMaintenanceAlertFragment)
        waitFor(driver) { "Change engine oil" in driver.screenTexts() }
        assertTrue("Rotate tires" in driver.screenTexts())
        // 41,230 mi on the odometer, both schedules due at 40,000 mi.
        assertTrue(driver.screenTexts().toString(), "Overdue by 1230 mi" in driver.screenTexts())

        driver.tap("remind_me_again_button")
        // In 100 miles: tomorrow (the preset the server takes, 1).
        driver.tap(driver.activity.getString(R.string.car_remind_me_again_in_miles, 100))
        waitFor(driver) { car.maintenanceDue.first().schedules.all { it.postponedPreset != 0 } }
        assertTrue("UpdateGroupSettingReminder" in server.receivedActions)
        assertTrue(car.maintenanceDue.first().schedules.all { it.postponedPreset == 1 })
    }

    /**
     * The car session as Android Auto runs it (its host is not here, so the session gets its car
     * context the way the host's handshake gives it): without a session of the phone app it shows
     * the login screen, which logs in with the login the phone remembered and gives way to the
     * devices screen.
     */
    @Test
    fun carScreenLogsInWithTheRememberedLoginAndShowsTheDevices() {
        val driver = logIn(rememberMe = true)
        // The app is closed: the phone keeps the remembered login, not the session.
        RequestProcessor().sessionToken = null
        server.receivedActions.clear()

        val screens = startCarSession()
        assertTrue(screens.top is AlarmCarLoginScreen)
        (screens.top as AlarmCarLoginScreen).onGetTemplate()
        driver.settle()

        assertEquals("UberSeamlessLogin", server.receivedActions.first())
        assertFalse(RequestProcessor().sessionToken.isNullOrEmpty())
        // The system's garage door can't be run from the car, so a message says so first; the
        // devices screen lies under it.
        assertTrue(screens.top is ExcludedDevicesMessageScreen)
        screens.pop()
        assertTrue(screens.top is AlarmCarDeviceScreen)
    }

    @Test
    fun carLoginWithAForgottenLoginIsRefusedAndAsksForThePhone() {
        val driver = logIn(rememberMe = true)
        RequestProcessor().sessionToken = null
        val app = driver.activity.application as AlarmMobile
        app.sessionInfoAdapter.setSeamlessLoginToken("not-the-remembered-login")
        server.receivedActions.clear()

        val screens = startCarSession()
        val login = screens.top as AlarmCarLoginScreen
        login.onGetTemplate()
        driver.settle()

        assertEquals("UberSeamlessLogin", server.receivedActions.first())
        // The failed login clears the remembered one, so the screen asks for a login on the phone.
        assertTrue(screens.top is AlarmCarLoginScreen)
        assertTrue(app.sessionInfoAdapter.getSeamlessLoginToken().isNullOrEmpty())
        val message = (login.onGetTemplate() as MessageTemplate).message.toString()
        assertEquals(app.getString(R.string.android_auto_logged_out_message, app.getString(R.string.app_name)), message)
    }

    /** A car session started on this app's car context, its screens' manager. */
    private fun startCarSession(): ScreenManager {
        val app = RuntimeEnvironment.getApplication()
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        val carContext = CarContext.create(owner.registry)
        CarContext::class.java.getDeclaredMethod("attachBaseContext", Context::class.java, Configuration::class.java)
            .apply { isAccessible = true }
            .invoke(carContext, app, app.resources.configuration)
        owner.registry.currentState = Lifecycle.State.RESUMED
        val session = AlarmCarSession()
        session.setCarContextInternal(carContext)
        val screens = carContext.getCarService(ScreenManager::class.java)
        screens.push(session.onCreateScreen(Intent()))
        return screens
    }

    companion object {
        private const val WAIT_MS = 60_000L

        private val sharedServer: StandInServer by lazy { StandInServer().start() }

        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty(AlarmMobileSettings.SERVER_URL_PROPERTY, sharedServer.serverUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            sharedServer.close()
        }
    }
}
