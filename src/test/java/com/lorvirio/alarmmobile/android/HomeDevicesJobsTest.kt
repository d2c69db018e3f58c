package com.lorvirio.alarmmobile.android

import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.CommandButton
import com.lorvirio.alarmmobile.android.feature.accesscontrol.view.AccessControlFragmentV2
import com.lorvirio.alarmmobile.android.feature.garage.ui.fragment.GarageDoorsFragmentV2
import com.lorvirio.alarmmobile.android.feature.gates.ui.fragment.GatesFragment
import com.lorvirio.alarmmobile.android.feature.lights.ui.fragment.LightsFragment
import com.lorvirio.alarmmobile.android.feature.matter.ui.activity.MatterCommissioningWizardActivity
import com.lorvirio.alarmmobile.android.feature.locks.businessobject.LockItem
import com.lorvirio.alarmmobile.android.feature.locks.ui.fragment.LocksFragmentV2
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.fragment.list.NoiseMonitorListFragment
import com.lorvirio.alarmmobile.android.feature.shades.ui.fragment.ShadesFragment
import com.lorvirio.alarmmobile.android.feature.switches.ui.fragment.SwitchesFragment
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment.ThermostatEventTransparencyDetailsFragment
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment.ThermostatsFragment
import com.lorvirio.alarmmobile.android.feature.water.ui.fragment.WaterV2Fragment
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.highlight.Highlight
import com.lorvirio.alarmmobile.android.fragment.ActionSetsFragment
import com.lorvirio.alarmmobile.android.fragment.CreateActionSetFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.stubs.server.AppDriver
import com.lorvirio.alarmmobile.stubs.server.Customer
import com.lorvirio.alarmmobile.stubs.server.StandInServer
import com.lorvirio.alarmmobile.stubs.server.ThermostatEvent

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.annotation.Config

/**
 * The home devices' jobs (locks, garage doors, gates, access-control doors, thermostats, lights,
 * shades, switches...), each run from the launcher through the app's own classes against the
 * stand-in: the drawer entry opens the device's screen, the screen shows the stand-in's state, and
 * a command changes it.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Robolectric shares one sandbox among the test classes of one configuration; naming this part's
// package (already instrumented) gives the class its own, so the app's statics (the request queue
// and the server URL it read) start fresh against this class's stand-in.
@Config(instrumentedPackages = ["com.lorvirio.alarmmobile.android.feature.noisemonitor"])
class HomeDevicesJobsTest {

    private val server: StandInServer
        get() = sharedServer

    private val system
        get() = server.customer.systems.first()

    /** Every test starts logged out, with the sample customer's devices in their first state. */
    @Before
    fun logOut() {
        RequestProcessor().sessionToken = null
        val sample = Customer.sample().systems.first()
        system.locks.clear()
        system.locks.addAll(sample.locks)
        system.garageDoors.clear()
        system.garageDoors.addAll(sample.garageDoors)
        system.readers.clear()
        system.readers.addAll(sample.readers)
        with(system.homeDevices) {
            thermostats.clear(); thermostats.addAll(sample.homeDevices.thermostats)
            lights.clear(); lights.addAll(sample.homeDevices.lights)
            gates.clear(); gates.addAll(sample.homeDevices.gates)
            shades.clear(); shades.addAll(sample.homeDevices.shades)
            switches.clear(); switches.addAll(sample.homeDevices.switches)
            noiseMonitors.clear(); noiseMonitors.addAll(sample.homeDevices.noiseMonitors)
            runScenes.clear()
            scenes.clear(); scenes.addAll(sample.homeDevices.scenes)
        }
        with(system.water) {
            meterValves.clear(); meterValves.addAll(sample.water.meterValves)
        }
        server.receivedActions.clear()
    }

    private fun logIn(): AppDriver = AppDriver(server).launch()
        .type("login_edittext_username", "demo")
        .type("login_edittext_password", "demo-password")
        .tap("login_button_login")

    /** Logs in and opens the drawer entry [entry] (a string resource). */
    private fun openFromDrawer(entry: Int): AppDriver {
        val driver = logIn()
        driver.tap(driver.activity.getString(R.string.navigation_drawer_open))
        driver.tap(driver.activity.getString(entry))
        return driver
    }

    private fun AppDriver.string(id: Int): String = activity.getString(id)

    private val AppDriver.content
        get() = (activity as MainActivity).activeContentFragment

    /** Settles until [text] shows, as the uber poll that follows a command comes back. */
    private fun AppDriver.waitForText(text: String): AppDriver {
        repeat(10) { if (text !in screenTexts()) settle() }
        return this
    }

    @Test
    fun locksScreenShowsTheLockAndUnlocksIt() {
        val driver = openFromDrawer(R.string.menu_locks)
        assertTrue(driver.content is LocksFragmentV2)
        assertTrue("GetLocksList" in server.receivedActions || "GetDashboard" in server.receivedActions)

        // The state follows the stand-in (locked, securely enrolled: no warning).
        val texts = driver.screenTexts()
        assertTrue("Front Door" in texts)
        assertTrue(driver.string(R.string.locked) in texts)
        assertFalse(driver.string(R.string.locks_insecure_warning) in texts)

        // A locked lock offers one Unlock; its word shows in a colour that stands out from its body.
        assertEquals(listOf(driver.string(R.string.unlock)), commandButtons(driver).map { it.label() })
        val unlock = commandButtons(driver).first()
        val label = unlock.getChildAt(1) as TextView
        assertNotEquals(0, label.currentTextColor)
        assertTrue(unlock.background != null)

        driver.tap(driver.string(R.string.unlock))
        driver.tap(driver.string(R.string.garage_doors_dialog_confirmation_button_positive))
        assertTrue("LockUnlockLocks" in server.receivedActions)
        assertEquals(3, system.locks.first().status)
        driver.waitForText(driver.string(R.string.unlocked))
        assertTrue(driver.string(R.string.unlocked) in driver.screenTexts())

        // The unlocked lock offers Lock, which locks it again.
        assertEquals(listOf(driver.string(R.string.lock)), commandButtons(driver).map { it.label() })
        driver.tap(driver.string(R.string.lock))
        driver.tap(driver.string(R.string.garage_doors_dialog_confirmation_button_positive))
        assertEquals(2, system.locks.first().status)
        driver.waitForText(driver.string(R.string.locked))
        assertTrue(driver.string(R.string.locked) in driver.screenTexts())
        assertEquals(listOf(driver.string(R.string.unlock)), commandButtons(driver).map { it.label() })
    }

    @Test
    fun lockThatIsNotSecurelyEnrolledShowsTheWarning() {
        system.locks.first().securelyEnrolled = false
        val driver = openFromDrawer(R.string.menu_locks)

        assertTrue(driver.string(R.string.locks_insecure_warning) in driver.screenTexts())
    }

    @Test
    fun lockKeepsItsIdThroughAParcel() {
        val lock = LockItem().apply { id = 5001; lockName = "Front Door" }
        val parcel = Parcel.obtain()
        lock.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = LockItem.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(5001, copy.itemId)
        assertEquals("Front Door", copy.lockName)
    }

    @Test
    fun garageDoorsScreenOpensTheDoor() {
        val driver = openFromDrawer(R.string.menu_garage)
        assertTrue(driver.content is GarageDoorsFragmentV2)
        assertTrue("Garage" in driver.screenTexts())

        driver.tap(driver.string(R.string.open_command))
        driver.tap(driver.string(R.string.garage_doors_dialog_confirmation_button_positive))
        assertTrue("OpenCloseGarageDoors" in server.receivedActions)
        assertEquals(3, system.garageDoors.first().status)
    }

    @Test
    fun gatesScreenOpensTheGate() {
        val driver = openFromDrawer(R.string.menu_gate)
        assertTrue(driver.content is GatesFragment)
        assertTrue("GetGatesList" in server.receivedActions)
        assertTrue("Driveway Gate" in driver.screenTexts())

        driver.tap(driver.string(R.string.open_command))
        driver.tap(driver.string(R.string.gate_dialog_confirmation_button_positive))
        assertTrue("OpenCloseGates" in server.receivedActions)
        assertEquals(3, system.homeDevices.gates.first().status)
    }

    @Test
    fun accessControlScreenUnlocksTheDoor() {
        val driver = openFromDrawer(R.string.menu_access_control)
        assertTrue(driver.content is AccessControlFragmentV2)
        assertTrue("GetReadersList" in server.receivedActions)
        assertTrue("Lobby Door" in driver.screenTexts())

        driver.tap(driver.string(R.string.unlock))
        driver.tap(driver.string(R.string.reader_dialog_confirmation_button_positive))
        assertTrue("OpenCloseReader" in server.receivedActions)
        assertEquals(3, system.readers.first().status)
    }

    @Test
    fun thermostatScreenChangesTheMode() {
        val driver = openFromDrawer(R.string.menu_thermostats)
        assertTrue(driver.content is ThermostatsFragment)
        val texts = driver.screenTexts()
        assertTrue("Living Room" in texts)
        assertTrue("70°" in texts)
        assertTrue("68°" in texts)

        // The setpoint's arrows draw their glyphs, with their words; Raise raises the setpoint.
        val arrows = visibleViews(driver).filter { it.id == R.id.thermostat_page_target_temp_upper_bound_up_button ||
                it.id == R.id.thermostat_page_target_temp_upper_bound_down_button }
        assertEquals(2, arrows.size)
        assertTrue(arrows.all { (it as android.widget.ImageView).drawable != null })
        assertTrue(driver.string(R.string.thermostat_card_setpoint_down_label) in texts)
        driver.tap(driver.string(R.string.thermostat_card_setpoint_up_label))
        assertTrue(driver.screenTexts().toString(), "69°" in driver.screenTexts())

        // The mode opens its dialog; the new mode goes to the stand-in and the poll brings it back.
        driver.tap(driver.string(R.string.heat))
        driver.tap(driver.string(R.string.cool))
        driver.tap(driver.string(R.string.thermostats_set_mode_temp_dialog_positive_button_text))
        assertTrue("SetThermostatMode" in server.receivedActions)
        assertEquals(2, system.homeDevices.thermostats.first().mode)
        driver.waitForText(driver.string(R.string.cool))
        assertTrue(driver.string(R.string.cool) in driver.screenTexts())
    }

    /**
     * Job 58: a thermostat that an event changed shows the event's banner, which opens the
     * event's explanation.
     */
    @Test
    fun thermostatEventBannerOpensTheExplanation() {
        val explanation = "Your energy provider lowered the heat during peak hours."
        system.homeDevices.thermostats.first().event = ThermostatEvent("Energy saving event", explanation, 39)
        val driver = openFromDrawer(R.string.menu_thermostats)
        assertTrue("Energy saving event" in driver.screenTexts())

        driver.tap("thermostat_event_transparency_layout")
        assertTrue(driver.content is ThermostatEventTransparencyDetailsFragment)
        assertTrue(explanation in driver.screenTexts())
    }

    /**
     * Job 56: the thermostat's schedule choices open its heat schedule (GetThermostatSchedules,
     * weekdays and weekend), whose settings turn it into a seven-day schedule.
     */
    @Test
    fun thermostatScheduleTurnsIntoSevenDays() {
        val driver = openFromDrawer(R.string.menu_thermostats)
        driver.tap("thermostat_page_schedule_layout")
        driver.tap(driver.string(R.string.thermostat_edit_heat_schedule))
        assertTrue("GetThermostatSchedules" in server.receivedActions)
        assertTrue("22:00  68.0°" in driver.screenTexts())
        // A 5/2 schedule's two days are the weekdays and the weekend.
        assertTrue(driver.string(R.string.weekday) in driver.screenTexts())
        assertTrue(driver.string(R.string.weekend) in driver.screenTexts())
        assertFalse("Saturday" in driver.screenTexts())

        driver.tap(driver.string(R.string.thermostat_schedule_settings))
        driver.tap(driver.string(R.string.seven_day))
        // Back, which the activity offers the screen first: leaving it switches the schedule.
        driver.back()
        assertTrue("Saturday" in driver.screenTexts())
    }

    /**
     * Job 57: the thermostat's temperature-sensor row opens its sensors; the remote sensor chosen
     * beside the thermostat's own is saved at the stand-in.
     */
    @Test
    fun thermostatReadsTheChosenRemoteSensor() {
        val driver = openFromDrawer(R.string.menu_thermostats)
        driver.tap("rts_layout")
        assertTrue("Bedroom Sensor" in driver.screenTexts())
        assertTrue(shownOnScreen(driver, "Bedroom Sensor"))

        driver.tap("Bedroom Sensor")
        driver.tap(driver.string(R.string.save))
        assertTrue("SetThermostatTemperatureSensors" in server.receivedActions)
        assertEquals(listOf(4101, 4001), system.homeDevices.thermostats.first().sensorIds)
        // The sensors screen's cancel button left with it.
        assertFalse(driver.string(R.string.cancel) in driver.screenTexts())
    }

    @Test
    fun noiseMonitorsScreenListsTheMonitors() {
        val driver = openFromDrawer(R.string.menu_noise_monitors)
        assertTrue(driver.content is NoiseMonitorListFragment)
        assertTrue("GetNoiseSensorsList" in server.receivedActions)
        assertTrue("Nursery" in driver.screenTexts())
        assertTrue(driver.string(R.string.noise_monitor_normal) in driver.screenTexts())
    }

    @Test
    fun scenesScreenRunsTheScene() {
        val driver = openFromDrawer(R.string.action_set_title)
        assertTrue(driver.content is ActionSetsFragment)
        assertTrue("Good Night" in driver.screenTexts())

        driver.tap("Good Night")
        assertTrue("ExecuteActionSet" in server.receivedActions)
        assertEquals(listOf(11001L), system.homeDevices.runScenes)
        assertFalse(system.homeDevices.lights.any { it.on })
    }

    /** Job 65: the scenes screen's edit button opens the scene editor; a new name is saved at the stand-in. */
    @Test
    fun sceneEditorRenamesTheScene() {
        val driver = openFromDrawer(R.string.action_set_title)
        driver.tap(driver.string(R.string.edit_scene))
        assertTrue(driver.content is CreateActionSetFragment)
        // Saved with no name, the screen asks for one in a snackbar (shown for 2.75 s, so gone by
        // the end of the tap's settle: it is read as it is added).
        driver.type("edit_action_name", "")
        val shown = mutableListOf<String>()
        val snackbarContainer = driver.activity.findViewById<ViewGroup>(R.id.snackbar_container)
        snackbarContainer.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) { shown += driver.screenTexts() }
            override fun onChildViewRemoved(parent: View?, child: View?) = Unit
        })
        driver.tap(driver.string(R.string.accessibility_save_button))
        snackbarContainer.setOnHierarchyChangeListener(null)
        assertTrue(driver.string(R.string.action_set_error_no_name) in shown)
        driver.type("edit_action_name", "Bedtime")
        driver.tap(driver.string(R.string.accessibility_save_button))
        assertTrue("SaveActionSet" in server.receivedActions)
        val scene = system.homeDevices.scenes.single()
        assertEquals("Bedtime", scene.name)
        assertEquals(mapOf(2001 to 2), scene.lockStates)
        assertTrue(driver.content is ActionSetsFragment)
        // A scene added is listed when Save returns to the scenes.
        driver.tap(driver.string(R.string.place_add_scene))
        driver.type("edit_action_name", "Morning Lights")
        driver.tap(driver.string(R.string.accessibility_save_button))
        assertTrue(driver.screenTexts().toString(), driver.content is ActionSetsFragment && "Morning Lights" in driver.screenTexts())
    }

    /**
     * Job 137: a web page's move to the Matter install view (23) starts the commissioning wizard,
     * which opens a commissioning session at the stand-in.
     */
    @Test
    fun matterInstallPageStartsTheWizard() {
        val driver = openFromDrawer(R.string.menu_automation)
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val bridge = requireNotNull(shadowOf(requireNotNull(find(requireNotNull(driver.content?.view)))).getJavascriptInterface("AlarmApp"))
        bridge.javaClass.getMethod("transitionToNativeView", String::class.java).apply { isAccessible = true }.invoke(bridge, """{"nativeView": 23}""")
        driver.settle()
        assertTrue(driver.activity is MatterCommissioningWizardActivity)
        repeat(10) { if (system.homeDevices.matterSessions.isEmpty()) driver.settle() }
        assertEquals(1, system.homeDevices.matterSessions.size)
    }

    @Test
    fun lightsScreenTurnsTheLightOn() {
        val driver = openFromDrawer(R.string.menu_lights)
        assertTrue(driver.content is LightsFragment)
        assertTrue("Porch Light" in driver.screenTexts())
        assertTrue("Kitchen" in driver.screenTexts())
        // Each light's row is drawn on the screen, under the "All Lights" row.
        assertTrue(shownOnScreen(driver, "Porch Light"))
        assertTrue(shownOnScreen(driver, "Kitchen"))

        // The porch light's row switch turns it on at the stand-in.
        rowSwitch(driver, "Porch Light").performClick()
        driver.settle()
        assertTrue("TurnLightsOnOffWithDimming" in server.receivedActions)
        assertTrue(system.homeDevices.lights.first { it.name == "Porch Light" }.on)

        // The dimmable kitchen light shows its dimmer; a level set on it goes to the stand-in and
        // shows when the screen opens again.
        val dimmer = rowView(driver, "Kitchen", android.widget.SeekBar::class.java)
        assertEquals(View.VISIBLE, dimmer.visibility)
        val x = dimmer.paddingLeft + (dimmer.width - dimmer.paddingLeft - dimmer.paddingRight) * 0.3f
        val time = android.os.SystemClock.uptimeMillis()
        dimmer.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, dimmer.height / 2f, 0))
        dimmer.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, dimmer.height / 2f, 0))
        driver.settle()
        val level = system.homeDevices.lights.first { it.name == "Kitchen" }.level
        assertNotEquals(60, level)
        assertEquals(dimmer.progress, level)
        driver.tap(driver.string(R.string.navigation_drawer_open)).tap(driver.string(R.string.menu_lights))
        assertEquals(level, rowView(driver, "Kitchen", android.widget.SeekBar::class.java).progress)
    }

    // A light that neither dims nor changes colour may come without a level and a colour format.
    @Test
    fun lightWithoutALevelOrColourFormatIsRead() {
        val parser = android.util.Xml.newPullParser().apply {
            setInput(java.io.StringReader("<li lid=\"7\" name=\"Hall Light\" sd=\"false\"/>"))
        }
        val light = com.lorvirio.alarmmobile.android.feature.lights.webservice.parser.LightItemParser().parse(parser)
        assertEquals("Hall Light", light.lightName)
    }

    @Test
    fun switchesScreenTurnsTheSwitchOn() {
        val driver = openFromDrawer(R.string.menu_switches)
        assertTrue(driver.content is SwitchesFragment)
        assertTrue("GetSwitchesList" in server.receivedActions)
        assertTrue("Pool Pump" in driver.screenTexts())

        // The on glyph's word taps it.
        driver.tap(driver.string(R.string.on))
        assertTrue("OnOffDeviceSwitches" in server.receivedActions)
        assertEquals(3, system.homeDevices.switches.first().status)
    }

    /** Job 63: the drawer's Shades entry lists the shade; its open button opens it fully. */
    @Test
    fun shadesScreenOpensTheShade() {
        val driver = openFromDrawer(R.string.menu_shades)
        assertTrue(driver.content is ShadesFragment)
        assertTrue("GetShadesList" in server.receivedActions)
        assertTrue("Bedroom Shade" in driver.screenTexts())

        // The open glyph's word taps it.
        driver.tap(driver.string(R.string.open_command))
        assertTrue("OpenCloseShades" in server.receivedActions)
        val shade = system.homeDevices.shades.first()
        assertEquals(3, shade.status)
        assertEquals(100, shade.level)
    }

    /** The dashboard shows the cards of the system's devices, each under its title. */
    @Test
    fun dashboardShowsTheDeviceCards() {
        val driver = logIn()
        val texts = driver.screenTexts()
        assertTrue(driver.string(R.string.menu_locks) in texts)
        assertTrue(driver.string(R.string.menu_garage) in texts)
    }

    private fun AppDriver.string(id: Int, vararg args: Any): String = activity.getString(id, *args)

    /** Whether the text [label] lies, at least in part, within the screen. */
    private fun shownOnScreen(driver: AppDriver, label: String): Boolean {
        fun find(view: android.view.View): TextView? {
            if (view is TextView && view.text.toString() == label) return view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        return find(driver.activity.window.decorView)?.getGlobalVisibleRect(android.graphics.Rect()) == true
    }

    /** The on/off switch in the row that shows [label]. */
    private fun rowSwitch(driver: AppDriver, label: String): android.widget.CompoundButton =
        rowView(driver, label, android.widget.CompoundButton::class.java)

    /** The views shown on screen. */
    private fun visibleViews(driver: AppDriver): List<View> {
        val out = ArrayList<View>()
        fun walk(view: View) {
            if (!view.isShown) return
            out.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(driver.activity.window.decorView)
        return out
    }

    /** The first view of [type] in the row that shows [label]. */
    private fun <T : View> rowView(driver: AppDriver, label: String, type: Class<T>): T {
        val views = ArrayList<android.view.View>()
        fun walk(view: android.view.View) {
            views.add(view)
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(driver.activity.window.decorView)
        var row = views.filterIsInstance<TextView>().first { it.text.toString() == label }.parent as android.view.View
        while (true) {
            val found = ArrayList<android.view.View>().also { list ->
                fun collect(view: android.view.View) {
                    list.add(view)
                    if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
                }
                collect(row)
            }.filterIsInstance(type).firstOrNull()
            if (found != null) return found
            row = row.parent as android.view.View
        }
    }

    private fun commandButtons(driver: AppDriver): List<CommandButton> {
        val out = ArrayList<CommandButton>()
        fun walk(view: android.view.View) {
            if (view is CommandButton && view.visibility == android.view.View.VISIBLE) out.add(view)
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(driver.activity.window.decorView)
        return out
    }

    @Test
    fun waterScreenShowsUsageAndLeakAndClosesTheValve() {
        val driver = openFromDrawer(R.string.menu_water)
        assertTrue(driver.content is WaterV2Fragment)
        assertTrue("GetWaterList" in server.receivedActions)
        val texts = driver.screenTexts()
        // The meter's usage card (its charts by day, week and month) and its valve's card.
        assertTrue("Main Water Line" in texts)
        assertTrue(driver.string(R.string.water_usage_week) in texts)
        assertTrue("Valve Open" in texts)

        // The week's chart: the bar of the day of the leak leads to the leak's details.
        val weekChart = charts(driver).first { it.data?.barData?.getDataSetByIndex(0)?.entryCount == 7 }
        // Its days are the customer's: the last bar, today's, is labelled with today's weekday there.
        val today = java.text.SimpleDateFormat("EEE", java.util.Locale.getDefault()).apply { timeZone = java.util.TimeZone.getTimeZone(system.timeZone) }
        assertEquals(today.format(java.util.Date()), weekChart.xAxis.valueFormatter.getAxisLabel(6f, weekChart.xAxis))
        // The week's and the month's date ranges end on today, the last bar's day.
        val day = java.text.SimpleDateFormat("d", java.util.Locale.getDefault()).apply { timeZone = java.util.TimeZone.getTimeZone(system.timeZone) }.format(java.util.Date())
        val ranges = texts.filter { "–" in it && ":" !in it }
        assertTrue(texts.toString(), ranges.size == 2 && ranges.all { Regex("(\\d+), \\d{4}$").find(it)?.groupValues?.get(1) == day })
        // The day's chart labels the hours its formatter names: midnight's date, 6 AM, noon and 6 PM.
        val dayChart = charts(driver).first { it.data?.barData?.getDataSetByIndex(0)?.entryCount == 24 }
        assertEquals(4, (0 until dayChart.xAxis.mEntryCount).count { dayChart.xAxis.getFormattedLabel(it).isNotEmpty() })
        weekChart.highlightValue(Highlight(6f, Float.NaN, 0), true)
        driver.settle()
        driver.tap(driver.string(R.string.water_alert))
        assertTrue("High flow for 45 minutes" in driver.screenTexts())
        driver.tap(driver.string(R.string.close))

        // The valve's card offers to close the open valve; the stand-in closes it.
        driver.tap("water_meter_valve_page_constraint_layout")
        driver.tap(driver.string(R.string.water_valve_close))
        assertTrue("OpenCloseWaterValves" in server.receivedActions)
        assertEquals(2, system.water.meterValves.first().status)
        assertTrue("Valve Closed" in driver.waitForText("Valve Closed").screenTexts())
    }

    private fun charts(driver: AppDriver): List<CombinedChart> {
        val out = ArrayList<CombinedChart>()
        fun walk(view: android.view.View) {
            if (view is CombinedChart) out.add(view)
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(driver.activity.window.decorView)
        return out
    }

    private fun CommandButton.label(): String = (getChildAt(1) as TextView).text.toString()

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
