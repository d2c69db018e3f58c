package com.lorvirio.alarmmobile.android

import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView


import java.time.Duration
import java.util.EnumMap

import com.google.firebase.messaging.RemoteMessage
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.csintegration.CSUpdateVerbalPasswordFragment
import com.lorvirio.alarmmobile.android.feature.csintegration.ui.view.CSEmergencyContactsFragmentMvp
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.alarmmode.view.AlarmModeFragment
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.featurescreen.CancelVerifyAlarmFeatureScreen
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment
import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.DeviceNotificationsFragment
import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.DynamicVideoNotificationFragment
import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.ManageNotificationsFragment
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingConfirmationModel
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum
import com.lorvirio.alarmmobile.android.feature.security.businessobject.InvalidArmingOption
import com.lorvirio.alarmmobile.android.feature.security.bypasssensors.BypassSensorsFragment
import com.lorvirio.alarmmobile.android.feature.security.fragment.AdtSecurityFragment
import com.lorvirio.alarmmobile.android.feature.security.smartarming.view.SmartArmingFragment
import com.lorvirio.alarmmobile.android.feature.security.view.ArmingConfirmationDialog
import com.lorvirio.alarmmobile.android.feature.security.view.CardSecurityLayout
import com.lorvirio.alarmmobile.android.feature.security.view.SecurityFragment
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.view.SWAFragment
import com.lorvirio.alarmmobile.android.feature.trouble.ui.fragment.TroubleshootWebViewFragment
import com.lorvirio.alarmmobile.android.feature.video.savedclips.fragment.SavedClipExoPlaybackFragment
import com.lorvirio.alarmmobile.android.fragment.PanicAlarmCountDownFragment
import com.lorvirio.alarmmobile.android.fragment.PushSoundSettingsFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.notification.util.NotificationChannelHelper
import com.lorvirio.alarmmobile.stubs.server.AppDriver
import com.lorvirio.alarmmobile.stubs.server.ArmingState
import com.lorvirio.alarmmobile.stubs.server.CentralStationContact
import com.lorvirio.alarmmobile.stubs.server.CancelableAlarmState
import com.lorvirio.alarmmobile.stubs.server.PartitionAlarm
import com.lorvirio.alarmmobile.stubs.server.StandInServer
import com.lorvirio.alarmmobile.stubs.server.WeatherAlert

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The jobs of security arming, alarms, panic, troubles, the central station's contacts and the
 * notifications, each run from the launcher through the app's own classes against the
 * stand-in; then the rules and error paths they rest on.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlarmsJobsTest {

    private val server: StandInServer
        get() = sharedServer

    private val system
        get() = server.customer.systems.first()

    @Before
    fun logOut() {
        RequestProcessor().sessionToken = null
        server.customer.twoFactorRequired = false
        server.receivedActions.clear()
        system.partitions.forEach { it.armingState = ArmingState.DISARMED }
        system.alarmsArea.sentPanics.clear()
        // What the jobs change goes back to the sample customer's state.
        with(system.alarmsArea) {
            weatherAlert = WeatherAlert()
            onTestUntil = ""
            sensors.forEach { it.isBypassed = false }
            goodnightRule.isEnabled = false
        }
    }

    private var driver: AppDriver? = null

    private fun logIn(): AppDriver = AppDriver(server).launch()
        .type("login_edittext_username", "demo")
        .type("login_edittext_password", "demo-password")
        .tap("login_button_login")
        .also { driver = it }

    // The app's model outlives a test: the screens of the test before would still take its replies.
    @After
    fun closeApp() {
        driver?.close()
        driver = null
    }

    /**
     * Runs the main looper, [step] of its clock at a time, until [condition] holds (the stand-in's
     * reply came in), for 10 s at most.
     */
    private fun waitFor(step: Duration = Duration.ofMillis(50), condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("condition not met in time", condition())
    }

    private fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

    // Job 34: the dashboard's security card's partition page opens the arming buttons over the
    // card; its "Arm Stay" arms the partition at the panel and leaves for the dashboard (tapped
    // through the driver, which draws: the screen's layout listener then runs after its view is gone).
    @Test
    fun partitionArmsFromTheSecurityCard() {
        val driver = logIn()
        // The state shows under the partition's name, not white on the white card.
        assertTrue(securityCardText(driver, string(R.string.disarmed))!!.currentTextColor != Color.WHITE)
        clickInSecurityCard(driver, string(R.string.disarmed))
        // The arming buttons show over the card: inside it, drawn after its content.
        val card = securityCard(driver)!!.findViewById<View>(R.id.card_container).parent as ViewGroup
        assertTrue(card.getChildAt(card.childCount - 1).let { it is com.lorvirio.alarmmobile.android.view.CardOverlayView && it.isShown && it.height > 0 })
        driver.tap(string(R.string.arming_button_arm_stay))
        waitFor { system.partitions.first().armingState == ArmingState.ARMED_STAY }
        assertTrue("SendArmingCommandForPartitions" in server.receivedActions)
        // The card leaves "Arming…" for the state the panel reports.
        driver.settle()
        waitFor(Duration.ofMillis(500)) { securityCardText(driver, string(R.string.armed_stay)) != null }
        assertTrue(securityCardText(driver, string(R.string.armed_stay))!!.currentTextColor != Color.WHITE)

        // The dashboard's arming header opens the arming screen; its arrow leads back.
        driver.tap(string(R.string.armed_stay))
        val main = driver.activity as MainActivity
        waitFor { main.activeContentFragment is AdtSecurityFragment }
        driver.tap(string(R.string.back_button))
        waitFor { main.activeContentFragment is AdtDashboardFragment }
    }

    // Job 36: the security card's smart arming button opens the rules; a rule's switch turns it on.
    @Test
    fun smartArmingRuleIsTurnedOnFromItsScreen() {
        val driver = logIn()
        waitFor { securityCard(driver)?.findViewById<View>(R.id.smart_arming_icon)?.isShown == true }
        // The icon's word shows beside it.
        val word = securityCard(driver)!!.findViewById<TextView>(R.id.smart_arming_icon_label)
        waitFor { word.isShown }
        assertEquals(string(R.string.smart_arming_title), word.text.toString())
        // Tapped as a finger does: the icon takes taps (it only fades while pressed).
        driver.tap("smart_arming_icon")
        val main = driver.activity as MainActivity
        waitFor { main.activeContentFragment is SmartArmingFragment }
        waitFor { "Disarms at 6:30 AM on weekdays" in driver.screenTexts() }
        assertTrue("GetSmartArmingRules" in server.receivedActions)

        driver.tap("Goodnight")
        waitFor { system.alarmsArea.goodnightRule.isEnabled }
        assertTrue("SetSmartArmingRuleEnabled" in server.receivedActions)
    }

    /** The dashboard's security card, scrolled to as a person would; null when it is not shown. */
    private fun securityCard(driver: AppDriver): CardSecurityLayout? {
        fun find(view: View): CardSecurityLayout? = when (view) {
            is CardSecurityLayout -> view.takeIf { it.isShown }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val root = driver.activity.window.decorView
        find(root)?.let { return it }
        shownText(driver, string(R.string.menu_security))
        return find(root)
    }

    /** The text view of the security card that shows [text]; null when none does. */
    private fun securityCardText(driver: AppDriver, text: String): TextView? {
        fun find(view: View): TextView? = when {
            view is TextView && view.isShown && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return securityCard(driver)?.let { find(it) }
    }

    /** Clicks the view of the security card that shows [text], or its clickable parent. */
    private fun clickInSecurityCard(driver: AppDriver, text: String) {
        var target: View = requireNotNull(securityCardText(driver, text)) { "the security card shows no $text" }
        while (!target.isClickable && target.parent is View) {
            target = target.parent as View
        }
        target.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    // Job 104: the drawer's notifications entry lists the customer's notifications by section.
    @Test
    fun notificationSettingsListTheNotificationsBySection() {
        val driver = logIn()
        driver.tap(string(R.string.navigation_drawer_open))
        driver.tap(string(R.string.menu_push))
        assertTrue((driver.activity as MainActivity).activeContentFragment is ManageNotificationsFragment)

        assertTrue("GetPushNotificationSettings" in server.receivedActions)
        val texts = driver.screenTexts()
        assertTrue(string(R.string.active_notifications_section_header) in texts)
        assertTrue("Alarm Notification" in texts)
        assertTrue("Sensor Left Open" in texts)
    }

    // The drawer's security entry lists the partitions with their state; Back returns home.
    @Test
    fun securityEntryOfTheMenuListsThePartitions() {
        val driver = logIn()
        driver.tap(string(R.string.navigation_drawer_open))
        driver.tap("fragment_menu/" + string(R.string.menu_security))
        val main = driver.activity as MainActivity
        waitFor { main.activeContentFragment is SecurityFragment }
        assertTrue(driver.screenTexts().containsAll(listOf(system.partitions.first().description, string(R.string.disarmed))))
        driver.back()
        waitFor { main.activeContentFragment is AdtDashboardFragment }
    }

    @Test
    fun notificationSettingsShowTheListWhenARefreshAfterANoConnectionErrorLoads() {
        val driver = logIn()
        driver.tap(string(R.string.navigation_drawer_open))
        driver.tap(string(R.string.menu_push))
        val fragment = (driver.activity as MainActivity).activeContentFragment as ManageNotificationsFragment

        // A load found no connection; then a pull to refresh loads the list.
        fragment.showNoConnectionError()
        fragment.onRefresh()
        driver.settle()
        val texts = driver.screenTexts()
        assertTrue(texts.toString(), "Alarm Notification" in texts)
        assertTrue(texts.toString(), string(R.string.push_settings_error) !in texts)
    }

    // Job 103 and 107: a push shows a notification whose button arms the partition.
    @Test
    fun pushShowsANotificationWhoseButtonArmsThePartition() {
        logIn()
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(AlarmFirebaseMessagingService::class.java)
        service.onMessageReceived(
            RemoteMessage.Builder("alarm@push")
                .addData("title", "Front Door opened")
                .addData("message", "The system is disarmed.")
                .addData("customerId", system.customerId.toString())
                .addData("actions", """[{"label":"Arm Stay","commandType":1,"commandValue":${ArmingState.ARMED_STAY},"deviceId":${system.partitions.first().partitionId}}]""")
                .build()
        )

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.last()
        assertEquals("Front Door opened", shadowOf(notification).contentTitle.toString())
        val button = notification.actions.single()
        assertEquals("Arm Stay", button.title.toString())

        val command = shadowOf(button.actionIntent).savedIntent
        Robolectric.buildService(ActionableNotificationService::class.java, command).create().startCommand(0, 1)
        waitFor { "SendArmingCommandForPartitions" in server.receivedActions }
        assertEquals(ArmingState.ARMED_STAY, system.partitions.first().armingState)
    }

    // Job 45: the severe weather alert shows, and silencing it changes the panel's state.
    @Test
    fun severeWeatherAlertIsSilencedAtThePanel() {
        val driver = logIn()
        // The dashboard's severe weather card opens the alert.
        driver.tap(string(R.string.severe_weather_alerts))
        assertTrue((driver.activity as MainActivity).activeContentFragment is SWAFragment)
        assertTrue("Severe Thunderstorm Warning" in driver.screenTexts())

        driver.tap(string(R.string.silence_alert))
        driver.tap(string(R.string.silence))
        waitFor { "SilencePanel" in server.receivedActions }
        driver.settle()
        val alert = requireNotNull(system.alarmsArea.weatherAlert)
        assertTrue(alert.silencedUntil.isNotEmpty())
        // The screen says until when, with its text off the screen's edge, and offers the alerts again.
        assertTrue(driver.screenTexts().any { it.startsWith(string(R.string.alerts_silenced_until).substringBefore("%")) })
        assertTrue(IntArray(2).also { driver.activity.findViewById<android.view.View>(R.id.swa_title).getLocationOnScreen(it) }[0] > 0)
        driver.tap(string(R.string.enable_alerts))
        driver.tap(string(R.string.enable))
        waitFor { alert.alertsEnabled }
        driver.settle()

        // Pausing the alerts for 4 hours turns them off at the panel.
        driver.tap(string(R.string.silence_alerts_4_hours))
        driver.tap(string(R.string.text_confirm))
        waitFor { !alert.alertsEnabled }
        assertTrue(alert.pausedUntil.isNotEmpty())
    }

    // Job 45: a silence the panel refuses (its alert ended meanwhile) leaves the buttons usable.
    @Test
    fun refusedSilenceLeavesTheAlertButtonsUsable() {
        val driver = logIn()
        driver.tap(string(R.string.severe_weather_alerts))
        assertTrue((driver.activity as MainActivity).activeContentFragment is SWAFragment)
        system.alarmsArea.weatherAlert = null

        driver.tap(string(R.string.silence_alert))
        driver.tap(string(R.string.silence))
        waitFor { "SilencePanel" in server.receivedActions }
        driver.settle()
        assertTrue(driver.activity.findViewById<android.view.View>(R.id.primary_alert_button).isClickable)
    }

    // Job 105: this device's notification settings open the sounds screen, titled by their Sounds
    // row; on this Android version each sound row opens the system's settings of its notification
    // channel, where the sound is chosen.
    @Test
    fun notificationSoundRowOpensItsChannelSettings() {
        val driver = logIn()
        val main = driver.activity as MainActivity
        main.openFeatureScreen(DeviceNotificationsFragment::class.java.name, Bundle())
        val sounds = string(R.string.device_notifications_sounds)
        waitFor { sounds in driver.screenTexts() }
        driver.tap(sounds)
        waitFor { main.activeContentFragment is PushSoundSettingsFragment }
        assertEquals(sounds, main.supportActionBar?.title)
        assertTrue(sounds in driver.screenTexts())
        assertTrue(string(R.string.push_settings_alarm_sounds) in driver.screenTexts())

        clickText(driver, string(R.string.push_settings_alarm_sounds))
        val settings = shadowOf(driver.activity).nextStartedActivity
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, settings.action)
        // 1 is the alarm sounds' channel type.
        assertEquals(NotificationChannelHelper.getNotificationChannelId(1, driver.activity), settings.getStringExtra(Settings.EXTRA_CHANNEL_ID))

        // The toolbar shows the back arrow where the dashboard shows the drawer's icon; it returns
        // to this device's settings.
        val toolbar = main.mainActivityBinding.toolbarLayout.toolbar
        val backArrow = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .single { it.contentDescription?.toString() == string(R.string.back_button) }
        assertTrue(backArrow.isShown && toolbar.navigationIcon != null)
        driver.tap(string(R.string.back_button))
        waitFor { main.activeContentFragment is DeviceNotificationsFragment }
    }

    // Job 37: holding a panic button of the dashboard's panic card counts down, then the panel
    // sends the panic.
    @Test
    fun panicIsSentAfterTheCountdown() {
        val driver = logIn()
        // The dashboard also shows the panics raised at the panel and the system's reminder.
        assertTrue(shownText(driver, "A police panic was raised at the keypad.") != null)
        assertTrue(shownText(driver, "Test your system") != null)
        val label = requireNotNull(shownText(driver, "Fire")) { "the panic card shows no Fire button" }
        val button = (label.parent as View).findViewById<View>(R.id.icon_container)
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        val main = driver.activity as MainActivity
        waitFor { main.activeContentFragment is PanicAlarmCountDownFragment }

        waitFor(Duration.ofMillis(500)) { system.alarmsArea.sentPanics.isNotEmpty() }
        assertEquals(system.partitions.first().partitionId to 2, system.alarmsArea.sentPanics.last())
        waitFor { string(R.string.panic_button_fire_panic_sent_for_system) in driver.screenTexts() }
    }

    /**
     * The text view that shows [text], scrolling the lists on screen (the dashboard's cards) to it
     * as a person would; null when none holds it.
     */
    private fun shownText(driver: AppDriver, text: String): TextView? {
        fun find(view: View): TextView? = when {
            view is TextView && view.isShown && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        fun lists(view: View): List<RecyclerView> = when (view) {
            is RecyclerView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }
        val root = driver.activity.window.decorView
        find(root)?.let { return it }
        for (list in lists(root).filter { it.isShown }) {
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                find(root)?.let { return it }
            }
        }
        return null
    }

    /** Clicks the view that shows [text], or its clickable parent, without following what it starts. */
    private fun clickText(driver: AppDriver, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var target = requireNotNull(find(driver.activity.window.decorView)) { "nothing shows $text" }
        while (!target.isClickable && target.parent is View) {
            target = target.parent as View
        }
        target.performClick()
    }

    // Job 44 (troubles): the dashboard's issues card lists the system's troubles; an actionable
    // trouble opens its troubleshooting page, and the trouble beeps are acknowledged at the panel.
    @Test
    fun issuesCardListsTheTroublesAndTheirBeepsAreAcknowledged() {
        system.alarmsArea.troubleBeepsAcknowledged = false
        val driver = logIn()
        val header = "2" + string(R.string.card_issues_issues)
        requireNotNull(shownText(driver, header)) { "the issues card is not shown" }

        // The trouble beeps row asks before the panel's beeps are acknowledged.
        clickText(driver, string(R.string.card_issues_trouble_beeps_row))
        driver.settle()
        driver.tap(string(R.string.okay))
        waitFor { system.alarmsArea.troubleBeepsAcknowledged }
        assertTrue("AcknowledgeTroubleBeep" in server.receivedActions)
        // The dashboard is asked for again, and its issues card no longer offers the beeps row.
        val beepsRow = string(R.string.card_issues_trouble_beeps_row)
        waitFor { driver.settle(); beepsRow !in driver.screenTexts() }
        assertNull(shownText(driver, beepsRow))
        requireNotNull(shownText(driver, header)) { "the issues card is not shown" }

        // The header's word (beside its arrow) opens the list as the header does; the panel's
        // communication failure opens its troubleshooting page.
        clickText(driver, string(R.string.card_issue_arrow_label))
        driver.settle()
        assertTrue("Front Door Sensor: Low Battery" in driver.screenTexts())
        clickText(driver, "Panel: Communication Failure")
        val main = driver.activity as MainActivity
        waitFor { main.activeContentFragment is TroubleshootWebViewFragment }
        waitFor { "GetTroubleUrl" in server.receivedActions }
    }

    // Job 47: the drawer's central station entry puts the system on test for the chosen duration.
    @Test
    fun systemGoesOnTestForTheChosenDuration() {
        system.alarmsArea.onTestUntil = ""
        val driver = logIn()
        driver.tap(string(R.string.navigation_drawer_open))
        driver.tap(string(R.string.cs_settings))
        assertTrue("GetSystemTestMode" in server.receivedActions)

        driver.tap("2 hours")
        driver.tap(string(R.string.cs_test_mode_start))
        driver.tap(string(R.string.text_confirm))
        waitFor { "SetSystemTestMode" in server.receivedActions }
        driver.settle()
        assertTrue(system.alarmsArea.onTestUntil.isNotEmpty())
        assertTrue(driver.screenTexts().any { it.startsWith("Your system is on test until") })

        // Stopping ends the test.
        driver.tap(string(R.string.cs_test_mode_stop))
        driver.settle()
        assertTrue(system.alarmsArea.onTestUntil.isEmpty())
    }

    // The push rules: a push without title or message shows nothing; a button list that can't be
    // read leaves the notification without buttons.
    @Test
    fun pushWithoutTextIsDroppedAndUnreadableButtonsAreLeftOut() {
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val service = Robolectric.setupService(AlarmFirebaseMessagingService::class.java)
        val shownBefore = manager.allNotifications.size

        service.onMessageReceived(RemoteMessage.Builder("alarm@push").addData("customerId", "1001").build())
        assertEquals(shownBefore, manager.allNotifications.size)

        service.onMessageReceived(
            RemoteMessage.Builder("alarm@push")
                .addData("title", "Water leak")
                .addData("actions", "not a list")
                .build()
        )
        val notification = manager.allNotifications.last()
        assertEquals("Water leak", shadowOf(notification).contentTitle.toString())
        assertTrue(notification.actions.isNullOrEmpty())
    }

    // Job 104 (alarms 2): the only recipient of a notification that can be paused can't
    // unsubscribe; the screen offers to pause it, and the paused notification leaves the list.
    @Test
    fun onlyRecipientPausesTheNotificationItCantLeave() {
        val alarm = system.alarmsArea.push.notifications.first { it.name == "Alarm Notification" }
        alarm.isPaused = false
        val driver = logIn()
        (driver.activity as MainActivity).openFeatureScreen(DeviceNotificationsFragment::class.java.name, Bundle())
        waitFor { notificationSwitch(driver, "Alarm Notification") != null }

        notificationSwitch(driver, "Alarm Notification")!!.performClick()
        waitFor { string(R.string.device_notifications_pause_button) in driver.screenTexts() }
        assertTrue(alarm.isSubscribed)
        driver.tap(string(R.string.device_notifications_pause_button))
        waitFor { alarm.isPaused && notificationSwitch(driver, "Alarm Notification") == null }
        alarm.isPaused = false
    }

    /** The subscription switch of the notification row named [name]; null when no row shows it. */
    private fun notificationSwitch(driver: AppDriver, name: String): View? {
        fun find(view: View): View? = when {
            view is RecyclerView -> (0 until view.childCount).map { view.getChildAt(it) }.firstOrNull { row ->
                row.findViewById<TextView>(R.id.notification_subscription_name)?.text?.toString() == name
            }?.findViewById(R.id.notification_subscription_toggle)
            view is ViewGroup && view.isShown -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(driver.activity.window.decorView)
    }

    // Job 46 (alarms 2): a contact opened from the central station's contact list is deleted at
    // the station and leaves the list. No entry of the first commit opens the list (the drawer's
    // central station entry opens test mode), so it opens as a feature screen.
    @Test
    fun emergencyContactIsDeletedFromTheStationList() {
        val station = system.alarmsArea.centralStation
        station.contacts.add(CentralStationContact(station.nextId++, "Taylor", "Brooks", mutableListOf("5550199" to 1)))
        val driver = logIn()
        (driver.activity as MainActivity).openFeatureScreen(CSEmergencyContactsFragmentMvp::class.java.name)
        waitFor { "Taylor Brooks" in driver.screenTexts() }

        clickText(driver, "Taylor Brooks")
        waitFor { "5550199" in driver.screenTexts() && string(R.string.cs_delete_contact_button) in driver.screenTexts() }
        driver.tap(string(R.string.cs_delete_contact_button))
        driver.tap(string(R.string.yes))
        waitFor { station.contacts.none { it.firstName == "Taylor" } && "Taylor Brooks" !in driver.screenTexts() }
        assertTrue("DeleteCSContact" in server.receivedActions)
        assertTrue(station.contacts.none { it.firstName == "Taylor" })
    }

    // Job 46 (alarms 2): the customer's verbal passcode: one outside the station's lengths is
    // refused on the screen and not sent; a valid one is set at the station.
    @Test
    fun verbalPasscodeOutsideTheLengthsIsNotSent() {
        val station = system.alarmsArea.centralStation
        station.customerPasscode = "harbor"
        val driver = logIn()
        (driver.activity as MainActivity).openFeatureScreen(CSUpdateVerbalPasswordFragment::class.java.name)
        waitFor { "GetCSVerbalPasscode" in server.receivedActions && driver.screenTexts().any { it.startsWith("1. Be 4 to 12") } }

        driver.type("main_password_field", "abc").type("confirm_passcode_field", "abc")
        driver.tap(string(R.string.scenes_done))
        assertTrue(RuntimeEnvironment.getApplication().getString(R.string.cs_passcode_outside_boundaries, 4, 12) in driver.screenTexts())
        assertTrue("SetCSVerbalPasscodeCustomer" !in server.receivedActions)

        driver.type("main_password_field", "lighthouse").type("confirm_passcode_field", "lighthouse")
        driver.tap(string(R.string.scenes_done))
        waitFor { station.customerPasscode == "lighthouse" }
        assertEquals("lighthouse", station.customerPasscode)
    }

    // Job 106 (alarms 2): a rich video notification's screen opens the saved clip of its event.
    @Test
    fun videoNotificationOpensTheSavedClipOfItsEvent() {
        val driver = logIn()
        val main = driver.activity as MainActivity
        main.openFeatureScreen(
            DynamicVideoNotificationFragment::class.java.name,
            Bundle().apply {
                putLong("EXTRA_CORRELATED_ID", 9302L)
                putInt("EXTRA_DEVICE_TYPE_ID", 37)
                putInt("EXTRA_DEVICE_ID", 4103)
                putInt("EXTRA_EVENT_TYPE_ID", 1)
            }
        )
        waitFor { main.activeContentFragment is SavedClipExoPlaybackFragment }
        assertTrue("GetSavedClipByOVReadyEvent" in server.receivedActions)
    }

    // Job 34 (alarms 2): a newly checked arming option drops only the earlier option it can't go
    // with; the options that can stay are kept.
    @Test
    fun armingConfirmationDropsOnlyTheOptionThatConflicts() {
        val invalid = setOf(InvalidArmingOption(setOf(ArmingOptionEnum.SILENT_ARMING, ArmingOptionEnum.NO_ENTRY_DELAY)))
        val selected = mutableSetOf(ArmingOptionEnum.BYPASS, ArmingOptionEnum.SILENT_ARMING, ArmingOptionEnum.NO_ENTRY_DELAY)
        ArmingConfirmationDialog().updateSelectedOptions(ArmingOptionEnum.NO_ENTRY_DELAY, selected, invalid)
        assertEquals(setOf(ArmingOptionEnum.BYPASS, ArmingOptionEnum.NO_ENTRY_DELAY), selected)
    }

    // Job 34 (alarms 2): an arming confirmation shows the options it was made with, though
    // another was made after it.
    @Test
    fun armingConfirmationShowsItsOwnOptions() {
        val driver = logIn()
        fun confirmation(option: ArmingOptionEnum) = ArmingConfirmationDialog.newInstance(ArmingConfirmationModel(
            R.string.arming_button_arm_stay, EnumMap<ArmingOptionEnum, Boolean>(ArmingOptionEnum::class.java).apply { put(option, false) },
            emptySet(), null, 1, null
        ))
        val first = confirmation(ArmingOptionEnum.SILENT_ARMING)
        confirmation(ArmingOptionEnum.NO_ENTRY_DELAY)
        first.show((driver.activity as MainActivity).supportFragmentManager, "arming")
        driver.settle()

        val texts = driver.screenTexts()
        assertTrue(texts.toString(), string(R.string.arming_dialog_silent_arming_checkbox) in texts)
        assertTrue(texts.toString(), string(R.string.arming_dialog_arming_no_delay_checkbox) !in texts)
    }

    // Jobs 42, 39 and 41 (alarm mode part): cancel/verify from the dashboard card, the alarm mode
    // header's clear, the alarm recap.
    // Job 42: with a partition in alarm and the alarm still cancelable, holding "verify" on the
    // dashboard's card tells the central station that the alarm is real; the outcome shows.
    @Test
    fun alarmIsVerifiedFromItsDashboardCard() {
        val partition = system.partitions.first()
        partition.alarms.add(PartitionAlarm("2026-12-16T05:00:00", "Burglary"))
        val alarm = CancelableAlarmState(9201L).also { system.alarmModeArea.cancelableAlarm = it }
        try {
            val driver = logIn()
            val verify = requireNotNull(shownText(driver, string(R.string.cancel_verify_alarm_verify))) { "the cancel/verify card is not shown" }
            verify.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            val main = driver.activity as MainActivity
            waitFor { main.activeContentFragment is CancelVerifyAlarmFeatureScreen }
            waitFor { alarm.wasSentToCentralStation }
            assertTrue(alarm.isVerify)
            waitFor { "The central station was told that the alarm is real." in driver.screenTexts() }
        } finally {
            partition.alarms.clear()
            system.alarmModeArea.cancelableAlarm = null
        }
    }

    // Job 39: with alarm mode on, a partition in alarm shows the alarm mode header over the
    // dashboard; its "Clear alarms" clears the alarm at the panel and the header goes.
    @Test
    fun alarmModeHeaderClearsTheAlarms() {
        val partition = system.partitions.first()
        // As the start command's inAlarm: the sensor's event comes with the alarm (its assessment card).
        com.lorvirio.alarmmobile.stubs.server.AlarmAssessmentActions.startAlarm(system, "Burglary", "Front Door Sensor", "Opened")
        DebugFeatureFlags.useAlarmMode = true
        try {
            val driver = logIn()
            val main = driver.activity as MainActivity
            waitFor { string(R.string.alarm_mode_clear_alarms) in driver.screenTexts() }
            assertTrue(main.supportFragmentManager.findFragmentById(R.id.alarm_mode_container) is AlarmModeFragment)
            // The header's alarm stands off the screen's edge.
            assertTrue(IntArray(2).also { main.findViewById<android.view.View>(R.id.alarm_mode_alarm_text).getLocationOnScreen(it) }[0] > 0)
            // The status rows stand whole above the tile drawer.
            fun top(id: Int) = IntArray(2).also { main.findViewById<android.view.View>(id).getLocationOnScreen(it) }[1]
            val troubles = main.findViewById<android.view.View>(R.id.trouble_conditions_text)
            assertTrue(troubles.isShown && top(R.id.trouble_conditions_text) + troubles.height <= top(R.id.dashboard_drawer))
            assertTrue(string(R.string.alarm_assessment_card_title) in driver.screenTexts())
            driver.tap(string(R.string.alarm_mode_clear_alarms))
            waitFor { partition.alarms.isEmpty() }
            assertTrue("ClearAlarmsForPartitions" in server.receivedActions)
            waitFor(Duration.ofMillis(500)) { main.supportFragmentManager.findFragmentById(R.id.alarm_mode_container) == null }
            waitFor { string(R.string.alarm_assessment_card_title) !in driver.screenTexts() }
            // The system's troubles stay on the dashboard's issues card.
            assertTrue("2" + string(R.string.card_issues_issues) in driver.screenTexts())
        } finally {
            DebugFeatureFlags.useAlarmMode = false
            partition.alarms.clear()
            system.events.removeAt(system.events.lastIndex)
        }
    }

    // Job 41: after an alarm has ended, the dashboard shows its recap once (the alarm and who
    // disarmed it, with the alarm recap switched on in the app's debug settings); Dismiss
    // dismisses the recap at the service.
    @Test
    fun alarmRecapShowsAfterAnAlarmAndIsDismissed() {
        val alarm = system.alarmModeArea.recordEndedAlarm("Burglary: Front Door Sensor", "Alex Smith")
        DebugFeatureFlags.useAlarmRecap = true
        try {
            val driver = logIn()
            waitFor { "GetAlarmRecapInfo" in server.receivedActions }
            waitFor { "Burglary: Front Door Sensor" in driver.screenTexts() }
            assertTrue("Alex Smith disarmed the system" in driver.screenTexts())
            assertEquals(1, server.receivedActions.count { it == "GetAlarmRecapInfo" })
            // The sheet draws on a background of its own, not over the dashboard behind it.
            fun find(view: View): View? = if (view is TextView && view.text.toString() == "Burglary: Front Door Sensor") view
                else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            val sheetText = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOf { find(it.window!!.decorView) }
            assertTrue(generateSequence(sheetText) { it.parent as? View }.any { (it.background as? ColorDrawable)?.alpha == 255 })

            driver.tap(string(R.string.alarm_recap_dismiss))
            waitFor { alarm.isDismissed }
        } finally {
            DebugFeatureFlags.useAlarmRecap = false
            system.alarmModeArea.lastAlarm = null
        }
    }

    // Job 34 (bypass): the security card's "Sensors" tab lists the partition's sensors; its "Bypass
    // Options" opens the bypass screen, whose button bypasses the checked sensor at the panel.
    @Test
    fun sensorIsBypassedFromTheSecurityCardsSensorsTab() {
        val sensor = system.alarmsArea.sensors.first()
        val driver = logIn()
        waitFor { securityCardText(driver, string(R.string.sensors_footer_tab_title)) != null }
        clickInSecurityCard(driver, string(R.string.sensors_footer_tab_title))
        waitFor { securityCardText(driver, sensor.name) != null }
        clickInSecurityCard(driver, string(R.string.bypass_options_button))
        val main = driver.activity as MainActivity
        waitFor { main.activeContentFragment is BypassSensorsFragment }
        fun checkBox(view: View): CheckBox? = when (view) {
            is CheckBox -> view.takeIf { it.text.toString() == sensor.name }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { checkBox(view.getChildAt(it)) }
            else -> null
        }
        val box = requireNotNull(checkBox(main.activeContentFragment!!.requireView()))
        box.performClick()
        assertTrue(box.isChecked)
        clickText(driver, string(R.string.bypass_sensors_button))
        waitFor { sensor.isBypassed && main.activeContentFragment !is BypassSensorsFragment }
        assertTrue("BypassSensors" in server.receivedActions)
        assertTrue(system.alarmsArea.sensors.drop(1).none { it.isBypassed })
    }

    // Job 34 (bypass): sensors are bypassed only while every partition is disarmed; with the
    // partition armed, "Bypass Options" says so and opens no bypass screen.
    @Test
    fun bypassOptionsOpenNoScreenWhileThePartitionIsArmed() {
        system.partitions.first().armingState = ArmingState.ARMED_AWAY
        val driver = logIn()
        waitFor { securityCardText(driver, string(R.string.sensors_footer_tab_title)) != null }
        clickInSecurityCard(driver, string(R.string.sensors_footer_tab_title))
        waitFor { securityCardText(driver, string(R.string.bypass_options_button)) != null }
        clickInSecurityCard(driver, string(R.string.bypass_options_button))
        waitFor { ShadowToast.getTextOfLatestToast() == string(R.string.you_cannot_bypass_at_this_time_text) }
        assertTrue((driver.activity as MainActivity).activeContentFragment !is BypassSensorsFragment)
    }

    companion object {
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
