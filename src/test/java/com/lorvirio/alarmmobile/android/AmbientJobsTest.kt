package com.lorvirio.alarmmobile.android

import com.github.mikephil.charting.charts.LineChart
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment.AmbientCareGiverActivityHistoryFragment
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment.FamilyMemberAddLoginFenceFragment
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientCareReceiverStepsHistoryListResponse
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientManager
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.fragment.AmbientSettingsFragment
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.VoiceContactRequest
import com.lorvirio.alarmmobile.android.feature.userengagement.UserEngagementWizardActivity
import com.lorvirio.alarmmobile.android.feature.wellness.ui.fragment.WellnessFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.AlarmDelegatesManager
import com.lorvirio.alarmmobile.android.webservice.listener.SimpleAlarmDelegate
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.stubs.server.AmbientCareReceiver
import com.lorvirio.alarmmobile.stubs.server.AmbientDevice
import com.lorvirio.alarmmobile.stubs.server.AmbientEvent
import com.lorvirio.alarmmobile.stubs.server.AmbientLogin
import com.lorvirio.alarmmobile.stubs.server.AmbientVoiceRoutes
import com.lorvirio.alarmmobile.stubs.server.AppDriver
import com.lorvirio.alarmmobile.stubs.server.Permission
import com.lorvirio.alarmmobile.stubs.server.PermissionLevel
import com.lorvirio.alarmmobile.stubs.server.StandInServer
import com.lorvirio.alarmmobile.stubs.server.SystemEvent

import java.util.Calendar
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The ambient and wellness jobs (wellness insights, the caregiver's care recipients, the care
 * receiver's cards and settings, re-entering the password to keep the session), each run from the
 * launcher through the app's own classes against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
// Native graphics also gives these tests their own sandbox, so the app's statics (the request
// queue and its server URL) start fresh, as in a new process.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AmbientJobsTest {

    private val server: StandInServer
        get() = sharedServer

    @Before
    fun logOut() {
        RequestProcessor().sessionToken = null
        server.receivedActions.clear()
        // Each test starts as a new process would: the ambient manager (one per process) is made
        // for this test's application, not kept from the test before.
        AmbientManager::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun logIn(): AppDriver = AppDriver(server).launch()
        .type("login_edittext_username", "demo")
        .type("login_edittext_password", "demo-password")
        .tap("login_button_login")

    private fun AppDriver.openDrawerEntry(labelResId: Int): AppDriver {
        tap(activity.getString(R.string.navigation_drawer_open))
        return tap(activity.getString(labelResId))
    }

    @Test
    fun wellnessShowsTheBehaviorsAndTheDaysSensorActivity() {
        val driver = logIn().openDrawerEntry(R.string.menu_wellness)

        assertTrue((driver.activity as MainActivity).activeContentFragment is WellnessFragment)
        assertTrue("WellnessBehavior" in server.receivedActions)
        val behaviors = driver.screenTexts()
        assertTrue("Wake-up time" in behaviors)

        // The activity tab (not the toolbar's activity history, which reads the same) turns to
        // the activity page, which asks for today's activity and shows one bar per sensor.
        driver.tap("sliding_tab_layout/" + driver.activity.getString(R.string.wellness_activity_title))
        val wellness = (driver.activity as MainActivity).activeContentFragment!!.requireView()
        assertEquals(1, wellness.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem)
        assertTrue("WellnessActivity" in server.receivedActions)
        assertFalse(driver.activity.getString(R.string.wellness_no_data_found) in driver.screenTexts())
    }

    @Test
    fun wellnessWithoutBehaviorsShowsItsEmptyMessage() {
        val system = server.customer.systems.first()
        val saved = system.wellnessBehaviors.toList()
        system.wellnessBehaviors.clear()
        try {
            val driver = logIn().openDrawerEntry(R.string.menu_wellness)
            assertTrue(driver.activity.getString(R.string.wellness_no_data_found) in driver.screenTexts())
        } finally {
            system.wellnessBehaviors.addAll(saved)
        }
    }

    @Test
    fun wellnessCardShowsTheLastActivityAndTheFirstBehavior() {
        val system = server.customer.systems.first()
        val now = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("GMT") }
            .format(java.util.Date(System.currentTimeMillis() - 5 * 60_000L))
        val event = SystemEvent(990001, now, 15, "Activity", 4001, "Kitchen Motion")
        system.events.add(event)
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"))
        try {
            val driver = logIn()
            val texts = driver.screenTexts()

            // The card's title, its first behavior from the dashboard reply, and the latest event.
            assertTrue(texts.toString(), driver.activity.getString(R.string.menu_wellness) in texts)
            assertTrue(texts.toString(), texts.any { it.endsWith("Wake-up time") })
            // The average (417 minutes after midnight) is the time of day the Wellness screen shows.
            assertTrue(texts.toString(), texts.any { it.startsWith("6:57 AM (") })
            assertTrue(texts.toString(), texts.any { it.startsWith("Kitchen Motion, ") })
        } finally {
            java.util.TimeZone.setDefault(zone)
            system.events.remove(event)
        }
    }

    @Test
    fun careReceiverReportsHowTheyFeelFromTheirCard() {
        val system = server.customer.systems.first()
        val self = AmbientCareReceiver(5900, "Demo", loginName = "demo", devices = mutableListOf(AmbientDevice("", 1, listOf(1, 2, 4))))
        system.ambient.self = self
        system.permissions[Permission.AMBIENT_CARE_RECEIVING] = PermissionLevel.READ_WRITE
        try {
            val driver = logIn()
            assertTrue(driver.screenTexts().toString(), driver.activity.getString(R.string.ambient_feeling_card_title) in driver.screenTexts())

            // "Good" (3) is reported to the caregivers, with the time it was tapped.
            driver.tap("feeling_good_image")
            assertTrue(driver.screenTexts().toString() + server.receivedActions, "SetAmbientCareReceiverFeeling" in server.receivedActions)
            assertEquals(listOf(3), self.events.filter { it.type == AmbientEvent.FEELING }.map { it.value })
        } finally {
            system.ambient.self = null
            system.permissions.remove(Permission.AMBIENT_CARE_RECEIVING)
        }
    }

    // Job 127: a care receiver's call button asks the voice service for the circle; the picker offers the care giver.
    @Test
    fun careReceiverPicksACareGiverToCallFromTheFeelingCard() {
        val system = server.customer.systems.first()
        system.ambient.self = AmbientCareReceiver(
            5900, "Demo", loginName = "demo", devices = mutableListOf(AmbientDevice("", 1, listOf(1, 2, 4))),
            careGivers = mutableListOf(AmbientLogin("77", "Sam", "sam@example.com")),
        )
        system.permissions[Permission.AMBIENT_CARE_RECEIVING] = PermissionLevel.READ_WRITE
        system.permissions[Permission.AMBIENT_VOICE] = PermissionLevel.READ_WRITE
        system.microApis.add(AmbientVoiceRoutes.api)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        try {
            val driver = logIn()
            driver.tap("start_call_button")
            driver.waitFor { "Sam" in driver.screenTexts() }
            assertTrue(driver.screenTexts().toString(), "Sam" in driver.screenTexts())
        } finally {
            system.ambient.self = null
            system.permissions.remove(Permission.AMBIENT_CARE_RECEIVING)
            system.permissions.remove(Permission.AMBIENT_VOICE)
            system.microApis.remove(AmbientVoiceRoutes.api)
        }
    }

    // A voice contacts call refused for its token, whose token refresh then fails, still ends
    // with its own error.
    @Test
    fun voiceContactsCallFailsWhenItsTokenCannotBeRenewed() {
        val system = server.customer.systems.first()
        system.ambient.self = AmbientCareReceiver(
            5900, "Demo", loginName = "demo", devices = mutableListOf(AmbientDevice("", 1, listOf(1, 2, 4))),
            careGivers = mutableListOf(AmbientLogin("77", "Sam", "sam@example.com")),
        )
        system.permissions[Permission.AMBIENT_CARE_RECEIVING] = PermissionLevel.READ_WRITE
        system.permissions[Permission.AMBIENT_VOICE] = PermissionLevel.READ_WRITE
        system.microApis.add(AmbientVoiceRoutes.api)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val failed = mutableListOf<Any?>()
        val errors = object : SimpleAlarmDelegate() {
            override fun <T : BaseRequest<*>?> notifyUnexpectedError(request: T, error: HttpException?) {
                failed.add(request)
            }
        }
        try {
            val driver = logIn()
            AlarmDelegatesManager.addAlarmDelegate(errors)
            // The token handed out at login is refused from now on, and renewing it fails.
            system.microApis.remove(AmbientVoiceRoutes.api)
            server.failNext("GetMicroApiInfo", 500)
            driver.tap("start_call_button")
            driver.waitFor { failed.any { it is VoiceContactRequest } }
            assertTrue(failed.toString(), failed.any { it is VoiceContactRequest })
        } finally {
            AlarmDelegatesManager.removeAlarmDelegate(errors)
            system.ambient.self = null
            system.permissions.remove(Permission.AMBIENT_CARE_RECEIVING)
            system.permissions.remove(Permission.AMBIENT_VOICE)
            system.microApis.remove(AmbientVoiceRoutes.api)
        }
    }

    @Test
    fun myCircleListsTheCareRecipients() {
        val driver = logIn().openDrawerEntry(R.string.ambient_my_circle)

        assertEquals("AmbientCareRecipientsFragment", (driver.activity as MainActivity).activeContentFragment?.javaClass?.simpleName)
        assertTrue("GetAmbientCareReceiversList" in server.receivedActions)
        val texts = driver.screenTexts()
        assertTrue(texts.toString(), texts.any { it.contains("Rose") })
        assertTrue(texts.toString(), texts.any { it.contains("Joe") })
        // Each row draws its name and status beside the photo, across the list's width.
        val list = driver.activity.findViewById<android.view.View>(R.id.care_recipients_recycler_view)
        val name = driver.activity.findViewById<android.widget.TextView>(R.id.care_receiver_nickname)
        assertTrue(name.width > 0 && list.width == (list.parent as android.view.View).width)

        // Job 122: the account's logins that may become care recipients are offered.
        driver.tap("add_care_recipient_button")
        driver.tap(driver.activity.getString(R.string.ambient_add_existing_login))
        assertEquals("AmbientSelectLoginFragment", (driver.activity as MainActivity).activeContentFragment?.javaClass?.simpleName)
        assertTrue("GetAmbientEligibleCareReceiverLogins" in server.receivedActions)
        assertTrue(driver.screenTexts().toString(), driver.screenTexts().any { it.contains("anna") })
    }

    // Job 122: when the logins that may become care recipients fail to load again, the add button
    // still offers the ones loaded before.
    @Test
    fun addCareRecipientStillAnswersWhenTheLoginsFailToLoadAgain() {
        val driver = logIn().openDrawerEntry(R.string.ambient_my_circle)
        driver.waitFor { "GetAmbientEligibleCareReceiverLogins" in server.receivedActions }
        server.receivedActions.clear()
        server.failNext("GetAmbientEligibleCareReceiverLogins", 500)
        driver.backgroundAndReturn()
        driver.waitFor { "GetAmbientEligibleCareReceiverLogins" in server.receivedActions }

        driver.tap("add_care_recipient_button")
        driver.tap(driver.activity.getString(R.string.ambient_add_existing_login))
        assertEquals("AmbientSelectLoginFragment", (driver.activity as MainActivity).activeContentFragment?.javaClass?.simpleName)
    }

    @Test
    fun careRecipientDetailsShowTheirLatestEvents() {
        val driver = logIn().openDrawerEntry(R.string.ambient_my_circle)
        driver.tap("Rose")

        assertEquals("AmbientCareGiverDetailInfoFragment", (driver.activity as MainActivity).activeContentFragment?.javaClass?.simpleName)
        assertTrue("GetAmbientCareReceiverEventsSummary" in server.receivedActions)
    }

    @Test
    fun careRecipientsPhoneFeedsTheirLocationTileAndStepsHistory() {
        val driver = logIn().openDrawerEntry(R.string.ambient_my_circle)
        driver.tap("Rose")
        // Rose shares from her phone, so her details name no missing phone.
        assertFalse(driver.screenTexts().toString(), driver.activity.getString(R.string.ambient_no_phone_associated_with_user) in driver.screenTexts())

        // Her location tile's header opens the history of where she was, titled with her name.
        driver.tap(driver.activity.getString(R.string.ambient_location))
        assertEquals("AmbientCareGiverLocationHistoryFragment", (driver.activity as MainActivity).activeContentFragment?.javaClass?.simpleName)
        val locationsTitle = driver.activity.getString(R.string.ambient_location_history_header, "Rose")
        assertTrue(driver.screenTexts().toString(), locationsTitle in driver.screenTexts())
        driver.back()

        driver.tap(driver.activity.getString(R.string.ambient_activity))
        assertEquals("AmbientCareGiverActivityHistoryFragment", (driver.activity as MainActivity).activeContentFragment?.javaClass?.simpleName)
        assertTrue("GetAmbientCareReceiverStepsHistoryList" in server.receivedActions)
        println("steps history: " + driver.screenTexts())
    }

    // Two positions reported a minute apart sit apart on her location timeline. The first is on a
    // whole 2^17 ms, the step a float keeps near today's epoch milliseconds.
    @Test
    fun positionsAMinuteApartSitApartOnTheLocationTimeline() {
        val rose = server.customer.systems.first().ambient.careReceivers.first { it.nickname == "Rose" }
        val noon = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val first = noon - noon % 131_072L
        val positions = listOf(AmbientEvent(4, first, 0), AmbientEvent(4, first + 60_000L, 0))
        rose.events.addAll(positions)
        try {
            val driver = logIn().openDrawerEntry(R.string.ambient_my_circle)
            driver.tap("Rose")
            driver.tap(driver.activity.getString(R.string.ambient_location))
            val chart = driver.activity.findViewById<LineChart>(R.id.line_chart)
            val points = chart.data.getDataSetByIndex(0)
            assertEquals(2, points.entryCount)
            assertTrue(points.getEntryForIndex(0).x != points.getEntryForIndex(1).x)
        } finally {
            rose.events.removeAll(positions)
        }
    }

    // Job 124: a care recipient with no day of steps yet (a new one) has a steps history whose
    // screen says so, rather than one that fails.
    @Test
    fun stepsHistoryWithoutAnyDaySaysThereIsNoData() {
        val driver = logIn().openDrawerEntry(R.string.ambient_my_circle)
        driver.tap("Rose")
        driver.tap(driver.activity.getString(R.string.ambient_activity))
        val screen = (driver.activity as MainActivity).activeContentFragment as AmbientCareGiverActivityHistoryFragment
        (screen.presenter as AlarmClient.AlarmClientListener).onUpdate(GetAmbientCareReceiverStepsHistoryListResponse(), null)
        assertTrue(driver.screenTexts().toString(), driver.activity.getString(R.string.ambient_no_data) in driver.screenTexts())
    }

    @Test
    fun pendingCareRecipientIsSentTheInviteAgain() {
        val joe = server.customer.systems.first().ambient.careReceivers.first { it.nickname == "Joe" }
        val sent = joe.welcomeLettersSent
        val driver = logIn().openDrawerEntry(R.string.ambient_my_circle)
        driver.tap("Joe")
        driver.tap(driver.activity.getString(R.string.resend))

        assertTrue("SendAmbientCareReceiverWelcomeLetter" in server.receivedActions)
        assertEquals(sent + 1, joe.welcomeLettersSent)
    }

    @Test
    fun careRecipientsPrimaryPlaceIsChosenInTheirProfile() {
        val rose = server.customer.systems.first().ambient.careReceivers.first { it.nickname == "Rose" }
        val saved = rose.primaryFenceId
        try {
            val driver = logIn().openDrawerEntry(R.string.ambient_my_circle)
            driver.tap("Rose")
            driver.tap(driver.activity.getString(R.string.ambient_profile_settings))
            // The login information shows her name.
            driver.tap(driver.activity.getString(R.string.ambient_login))
            assertEquals("AmbientLoginInformationFragment", (driver.activity as MainActivity).activeContentFragment?.javaClass?.simpleName)
            assertTrue(driver.screenTexts().toString(), "Rose" in driver.screenTexts())
            driver.back()
            driver.tap(driver.activity.getString(R.string.ambient_primary_place))
            assertTrue("GetAmbientCareReceiverFenceList" in server.receivedActions)

            // The account's places (from the places area) are offered; the one tapped becomes primary.
            driver.tap("Office")
            assertTrue("SetAmbientCareReceiverPrimaryFence" in server.receivedActions)
            assertEquals(9002L, rose.primaryFenceId)
        } finally {
            rose.primaryFenceId = saved
        }
    }

    @Test
    fun newCareRecipientsLoginNeedsANicknameAndAValidEmail() {
        val driver = logIn().openDrawerEntry(R.string.ambient_my_circle)
        driver.tap("add_care_recipient_button")
        driver.tap(driver.activity.getString(R.string.ambient_create_new_login))
        val nickname = driver.activity.findViewById<android.widget.EditText>(R.id.care_receiver_nickname_field)
        val email = driver.activity.findViewById<android.widget.EditText>(R.id.care_receiver_email_field)
        val emptyFieldError = driver.activity.getString(R.string.ambient_empty_field_error)

        // No nickname: the field says so and the screen stays.
        driver.tap("next_button")
        assertEquals(emptyFieldError, nickname.error?.toString())
        assertTrue(driver.screenTexts().toString(), emptyFieldError in driver.screenTexts())

        // A nickname typed: its error goes.
        driver.type("care_receiver_nickname_field", "Ann")
        assertNull(nickname.error)
        assertFalse(emptyFieldError in driver.screenTexts())

        // A nickname with an address that is not one: the address field says so, and nothing is
        // validated with the service.
        driver.type("care_receiver_email_field", "ann.example")
        driver.tap("next_button")
        assertTrue(email.error != null && email.error.toString() != emptyFieldError)
        assertFalse("ValidateAmbientCareReceiverLogin" in server.receivedActions)
    }

    /** Lets the app run until [condition] holds, bounded by time (a reply may take a while under load). */
    private fun AppDriver.waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000L
        while (!condition() && System.currentTimeMillis() < deadline) settle()
    }

    // Job 122: a new login for a care recipient, placed at the account's home (whose country the
    // phone's geocoder, the stand-in's, confirms as the install address's), joins the circle as
    // invited.
    @Test
    fun newCareRecipientsLoginIsCreatedAtTheirHomePlace() {
        val ambient = server.customer.systems.first().ambient
        val driver = logIn().openDrawerEntry(R.string.ambient_my_circle)
        driver.tap("add_care_recipient_button")
        driver.tap(driver.activity.getString(R.string.ambient_create_new_login))
        driver.type("care_receiver_nickname_field", "Ann")
        driver.type("care_receiver_email_field", "ann.new@example.com")
        driver.tap("next_button")
        // The user name offered is the address; the service finds it free.
        driver.tap("next_button")
        assertTrue("ValidateAmbientCareReceiverLogin" in server.receivedActions)
        driver.waitFor { (driver.activity as MainActivity).activeContentFragment is FamilyMemberAddLoginFenceFragment }
        driver.waitFor { "Home" in driver.screenTexts() }
        // The places' names fit their rows, each on one line.
        assertEquals(1, driver.activity.findViewById<android.widget.TextView>(R.id.fence_name).lineCount)

        // The home lies in the install address's country: it is chosen, and the login can be made.
        driver.tap("Home")
        assertTrue(driver.activity.findViewById<android.view.View>(R.id.create_login_button).isEnabled)
        driver.tap("create_login_button")
        driver.waitFor { ambient.careReceivers.any { it.nickname == "Ann" } }
        try {
            assertTrue(server.receivedActions.toString(), "AddCareReceiver" in server.receivedActions)
            val ann = ambient.careReceivers.first { it.nickname == "Ann" }
            assertEquals("ann.new@example.com", ann.loginName)
            assertEquals(9001L, ann.primaryFenceId)
        } finally {
            ambient.careReceivers.removeAll { it.nickname == "Ann" }
        }
    }

    @Test
    fun caregiverCardShowsTheFirstCareRecipient() {
        val driver = logIn()
        val texts = driver.screenTexts()

        assertTrue(texts.toString(), driver.activity.getString(R.string.ambient_my_circle) in texts)
        assertTrue(texts.toString(), texts.any { it.contains("Rose") })
    }

    /** The care receiver's own record on the sample system, sharing from [phoneUid]. */
    private fun careReceiverSelf(phoneUid: String): AmbientCareReceiver {
        val system = server.customer.systems.first()
        val self = AmbientCareReceiver(
            5900, "Demo", loginName = "demo", primaryDeviceUid = phoneUid, primaryDeviceName = "Kitchen tablet",
            devices = mutableListOf(AmbientDevice("", 1, listOf(1, 2, 4))),
            careGivers = mutableListOf(AmbientLogin("77", "Sam", "sam@example.com")),
        )
        system.ambient.self = self
        system.permissions[Permission.AMBIENT_CARE_RECEIVING] = PermissionLevel.READ_WRITE
        return self
    }

    private fun forgetCareReceiverSelf() {
        val system = server.customer.systems.first()
        system.ambient.self = null
        system.permissions.remove(Permission.AMBIENT_CARE_RECEIVING)
    }

    @Test
    fun careReceiverSettingsCardOpensTheSettingsWhereThisPhoneTakesOverSharing() {
        val self = careReceiverSelf(phoneUid = "another-phone")
        try {
            val driver = logIn()
            val app = driver.activity
            // Another device shares, so the card offers the settings.
            assertTrue(driver.screenTexts().toString(), app.getString(R.string.ambient_settings_card_message_use_this_device) in driver.screenTexts())
            driver.tap("ambient_settings_button")

            assertTrue((driver.activity as MainActivity).activeContentFragment is AmbientSettingsFragment)
            assertTrue("GetAmbientCareReceivingSettings" in server.receivedActions)
            assertTrue(driver.screenTexts().toString(), app.getString(R.string.ambient_change_device_settings_instruction, "Kitchen tablet") in driver.screenTexts())

            // Using this phone is confirmed first, then registers it for location.
            driver.tap("use_this_device_button")
            assertFalse("RegisterGeoDevice" in server.receivedActions)
            driver.tap(app.getString(R.string.ambient_use_this_device))
            assertTrue(server.receivedActions.toString(), "RegisterGeoDevice" in server.receivedActions)
        } finally {
            forgetCareReceiverSelf()
        }
    }

    @Test
    fun careReceiverReentersThePasswordToKeepTheSessionAndAWrongOneIsRefused() {
        val wizards = server.customer.engagement.wizards
        wizards.careReceiverId = 5900
        // The care receiver's phone is known but its session must be kept with the password.
        wizards.careReceiverDeviceStatus = 2
        try {
            val driver = logIn()
            assertTrue(driver.activity is UserEngagementWizardActivity)
            // The page says why the password is asked; the wizard's toolbar titles are white on its bar.
            assertTrue(driver.activity.getString(R.string.ambient_keep_me_logged_in_cancel_message) in driver.screenTexts())
            assertEquals(android.graphics.Color.WHITE, driver.activity.findViewById<android.widget.TextView>(R.id.branding_text_view).currentTextColor)

            // An empty password is not sent.
            driver.tap("passcode_login_button")
            assertFalse("LoginWithSession" in server.receivedActions)

            // A wrong one is refused and the screen stays.
            driver.type("passcode_login_password", "not-the-password")
            driver.tap("passcode_login_button")
            assertTrue("LoginWithSession" in server.receivedActions)
            assertFalse(driver.activity.isFinishing)

            driver.type("passcode_login_password", "demo-password")
            driver.tap("passcode_login_button")
            assertTrue(driver.activity.isFinishing || driver.activity is MainActivity)
            val sessionInfo = (RuntimeEnvironment.getApplication() as AlarmMobile).sessionInfoAdapter
            assertEquals(server.customer.seamlessLoginToken, sessionInfo.seamlessLoginToken)
            // The main screen the login started beneath the page is left, and its drawer opens.
            driver.tap(driver.activity.getString(R.string.navigation_drawer_open))
            assertTrue(driver.activity is MainActivity)
        } finally {
            wizards.careReceiverDeviceStatus = 0
        }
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
