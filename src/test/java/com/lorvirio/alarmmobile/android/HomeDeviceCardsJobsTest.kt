package com.lorvirio.alarmmobile.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.drone.common.model.DroneBatteryLevelUiModel
import com.lorvirio.alarmmobile.android.feature.drone.inflight.ui.DroneInFlightFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.stubs.server.AppDriver
import com.lorvirio.alarmmobile.stubs.server.Customer
import com.lorvirio.alarmmobile.stubs.server.StandInServer

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

import java.time.Duration

/**
 * The home devices' dashboard cards (scenes, thermostats...), each run from the launcher through
 * the app's own classes against the stand-in: after login the card shows the stand-in's devices,
 * and a command from the card changes their state.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Naming one of this part's packages gives the class a sandbox of its own, so the app's statics
// (the request queue and the server URL it read) start fresh against this class's stand-in.
@Config(instrumentedPackages = ["com.lorvirio.alarmmobile.android.feature.scenes"])
class HomeDeviceCardsJobsTest {

    private val server: StandInServer
        get() = sharedServer

    private val system
        get() = server.customer.systems.first()

    /** Every test starts logged out, with the sample customer's devices in their first state. */
    @Before
    fun logOut() {
        RequestProcessor().sessionToken = null
        val sample = Customer.sample().systems.first()
        with(system.homeDevices) {
            thermostats.clear(); thermostats.addAll(sample.homeDevices.thermostats)
            lights.clear(); lights.addAll(sample.homeDevices.lights)
            switches.clear(); switches.addAll(sample.homeDevices.switches)
            runScenes.clear()
            audioSources.clear(); audioSources.addAll(sample.homeDevices.audioSources)
            audioZones.forEach { it.muted = false }
        }
        system.irrigation = com.lorvirio.alarmmobile.stubs.server.IrrigationState.sample()
        system.locks.clear()
        system.locks.addAll(sample.locks)
        DebugFeatureFlags.videoDrone = false
        server.receivedActions.clear()
    }

    private var driver: AppDriver? = null

    /** Ends the test's app, as the end of its process would, so its screens take no later test's replies. */
    @After
    fun closeApp() {
        driver?.close()
    }

    private fun logIn(): AppDriver = AppDriver(server).launch().also { driver = it }
        .type("login_edittext_username", "demo")
        .type("login_edittext_password", "demo-password")
        .tap("login_button_login")

    private fun AppDriver.string(id: Int, vararg args: Any): String = activity.getString(id, *args)

    /** Scrolls the dashboard's card list, as a finger would, until [text] shows. */
    private fun AppDriver.scrollTo(text: String): AppDriver {
        val lists = ArrayList<RecyclerView>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is RecyclerView) lists.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        for (list in lists) {
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                if (text in screenTexts()) return this
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
        }
        return this
    }

    @Test
    fun scenesCardRunsTheScene() {
        system.homeDevices.lights.first { it.deviceId == 5001 }.on = true
        val driver = logIn()
        driver.scrollTo("Good Night")
        assertTrue("Good Night" in driver.screenTexts())

        // The scene's slot opens its action sheet; its run button runs the scene at the stand-in.
        driver.tap("Good Night")
        driver.tap(driver.string(R.string.accessibility_run_scene))
        assertTrue("ExecuteActionSet" in server.receivedActions)
        assertEquals(listOf(11001L), system.homeDevices.runScenes)
        assertFalse(system.homeDevices.lights.first { it.deviceId == 5001 }.on)
    }

    @Test
    fun thermostatCardShowsTheThermostat() {
        val driver = logIn()
        driver.scrollTo("Living Room")
        val texts = driver.screenTexts()
        assertTrue("Living Room" in texts)
        // The setpoint arrows and the header's arrow show their words.
        assertTrue(texts.toString(), driver.string(R.string.thermostat_card_setpoint_up_label) in texts)
        assertTrue(texts.toString(), driver.string(R.string.thermostat_card_setpoint_down_label) in texts)
        assertTrue(texts.toString(), driver.string(R.string.card_header_arrow_label) in texts)
    }

    /** The switches card's on and off glyphs show their words; On turns the switch on. */
    @Test
    fun switchesCardTurnsTheSwitchOn() {
        val driver = logIn().scrollTo("Pool Pump")
        val texts = driver.screenTexts()
        assertTrue(texts.toString(), driver.string(R.string.off) in texts)
        driver.tap(driver.string(R.string.on))
        assertTrue("OnOffDeviceSwitches" in server.receivedActions)
        assertEquals(3, system.homeDevices.switches.first().status)
    }

    @Test
    fun temperatureCardListsTheMonitorsWithTheirReadings() {
        val driver = logIn().scrollTo("Server Room")
        val texts = driver.screenTexts()
        assertTrue(driver.string(R.string.sbtm_title) in texts)
        assertTrue("Server Room" in texts)
        assertTrue("68°" in texts)
        assertTrue("Freezer" in texts)
    }

    @Test
    fun temperatureCardShowsTheNewReadingAfterARefresh() {
        val monitor = system.temperatureMonitors.first { it.name == "Server Room" }
        val driver = logIn().scrollTo("Server Room")
        try {
            // The reading changes at the stand-in; pulling the dashboard down redraws the row.
            monitor.temperature = 73.0
            val swipe = driver.activity.findViewById<SwipeRefreshLayout>(R.id.dashboard_swipe_refresh)
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            driver.settle()
            val texts = driver.scrollTo("Server Room").screenTexts()
            assertTrue(texts.toString(), "73°" in texts)
        } finally {
            monitor.temperature = 68.0
        }
    }

    /** Drones show with the developer setting that turns the drone feature on. */
    private fun logInWithDrones(): AppDriver {
        DebugFeatureFlags.videoDrone = true
        return logIn().scrollTo("Yard Drone")
    }

    @Test
    fun droneCardShowsTheDrone() {
        val driver = logInWithDrones()
        assertTrue("Yard Drone" in driver.screenTexts())

        // The drone's control sheet: Go to point of interest opens the sheet of its points of
        // interest (the flight it starts stays in the process's drone cache, so it is not flown).
        driver.tap("card_drone_item_drone_status_visuals_container")
        driver.tap(driver.string(R.string.drone_go_to_poi))
        assertTrue(driver.screenTexts().toString(), "Back Gate" in driver.screenTexts())
        assertTrue(driver.string(R.string.drone_start_flight) in driver.screenTexts())
    }

    /**
     * Job 66: the audio card shows the zone's source; its play button plays the paused source at
     * the stand-in.
     */
    @Test
    fun audioCardPlaysTheSource() {
        val driver = logIn().scrollTo("Morning Show")
        assertTrue("Radio" in driver.screenTexts())
        // The play glyph's word taps it.
        driver.tap(driver.string(R.string.audio_play_pause_label))
        assertTrue("ChangeSourcePlayState" in server.receivedActions)
        assertEquals(1, system.homeDevices.audioSources.first().playState)

        // The drawer's audio screen shows the zone, its source playing, and its controls: mute
        // mutes it at the stand-in.
        driver.tap("Open navigation menu").tap(driver.string(R.string.menu_audio))
        val texts = driver.screenTexts()
        assertTrue(texts.toString(), "Living Room Speakers" in texts)
        assertTrue(texts.toString(), "Radio · Morning Show" in texts)
        assertTrue(texts.toString(), driver.string(R.string.audio_pause) in texts)
        // The mute glyph shows its word.
        assertTrue(texts.toString(), driver.string(R.string.audio_mute) in texts)
        driver.tap(driver.string(R.string.audio_mute))
        assertTrue("MuteAudioZones" in server.receivedActions)
        assertTrue(system.homeDevices.audioZones.first().muted)
        // A favorite's play options, with a link to the controller's own app: Play now plays it on the zone.
        driver.tap("Jazz Evening")
        assertTrue(driver.screenTexts().toString(), driver.string(R.string.audio_open_app_link, "Sonos") in driver.screenTexts())
        driver.tap(driver.string(R.string.audio_play_now))
        assertTrue("ActivateFavorite" in server.receivedActions)
        assertEquals("Jazz Evening", system.homeDevices.audioSources.first().contentCreator)
    }

    /**
     * Job 72: the solar card's header opens the solar screen, whose past-day page draws its
     * production chart (it starts from an empty data set).
     */
    @Test
    @Config(qualifiers = "h3000dp")
    fun solarScreenShowsThePastDayChart() {
        val driver = logIn()
        driver.tap(driver.string(R.string.solar))
        assertTrue("GetSolarData" in server.receivedActions)
        // The past-day page (yesterday, beside today's) shows its chart's labels and its totals.
        val texts = driver.screenTexts()
        assertTrue("Sunrise" in texts)
        assertTrue("21.6" in texts)
    }

    /**
     * Job 70: the irrigation card shows the controller's zone; its ring runs the zone for the
     * minutes chosen, and the irrigation screen stops the watering and sets a rain delay.
     */
    @Test
    fun irrigationCardRunsAZoneAndTheScreenStopsIt() {
        val driver = logIn().scrollTo("Front Lawn")
        assertTrue(driver.string(R.string.irrigation_last_watered) in driver.screenTexts())
        driver.tap("card_irrigation_start_watering_ring")
        driver.tap(driver.string(R.string.irrigation_run_zones))
        assertTrue("TurnOnIrrigationZones" in server.receivedActions)
        val controller = system.irrigation!!.controllers.first()
        assertTrue(controller.zones.first { it.name == "Front Lawn" }.isWatering())

        driver.tap("Open navigation menu").tap(driver.string(R.string.menu_irrigation))
        driver.tap(driver.string(R.string.irrigation_stop_watering))
        assertTrue(controller.zones.none { it.isWatering() })
        // The poll that follows the command brings the details again: the zone no longer waters.
        val wateringNow = driver.string(R.string.irrigation_watering_now)
        repeat(5) { if (driver.screenTexts().any { wateringNow in it }) driver.settle() }
        assertFalse(driver.screenTexts().toString(), driver.screenTexts().any { wateringNow in it })
        driver.tap(driver.string(R.string.irrigation_rain_delay_one_day))
        assertEquals(86400, controller.rainDelaySeconds)
        val cancelDelay = driver.string(R.string.irrigation_cancel_rain_delay)
        repeat(5) { if (cancelDelay !in driver.screenTexts()) driver.settle() }
        assertTrue(driver.screenTexts().toString(), cancelDelay in driver.screenTexts())
    }

    /**
     * Job 143: the drone card's live-view button opens the in-flight screen, which shows the
     * drone's battery from the stand-in; flying to a point of interest puts the screen in flight
     * towards it, with its return-to-base button.
     */
    @Test
    fun droneLiveViewOpensTheInFlightScreen() {
        val driver = logInWithDrones()
        driver.tap("card_drone_item_drone_live_view_button_container")
        assertTrue((driver.activity as MainActivity).activeContentFragment is DroneInFlightFragment)
        // The chip shows the band the level falls in (90 shows as the 80% band).
        val battery = DroneBatteryLevelUiModel.fromInt(system.drones.first().batteryLevel).batteryLevel
        assertTrue(driver.string(R.string.drone_in_flight_battery_chip, battery) in driver.screenTexts())
        assertTrue(driver.activity.findViewById<View>(R.id.battery_chip).getGlobalVisibleRect(android.graphics.Rect()))

        driver.tap("go_to_poi").tap("Back Gate").tap(driver.string(R.string.drone_start_flight))
        assertTrue("Back Gate" in driver.screenTexts())
        assertTrue(driver.activity.findViewById<View>(R.id.return_to_base).isShown)
    }

    companion object {
        private val sharedServer: StandInServer by lazy { StandInServer().start() }

        /**
         * The request queue reads the server URL once, while the application starts, so the
         * stand-in is up and named before Robolectric creates the application.
         */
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
