package com.lorvirio.alarmmobile.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.bluetooth.BluetoothAdapter
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.activity.PasscodeLockActivity
import com.lorvirio.alarmmobile.android.activity.TourActivity
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.auth.login.LoginActivity
import com.lorvirio.alarmmobile.android.feature.auth.login.LoginUtils
import com.lorvirio.alarmmobile.android.feature.auth.login.sso.SsoFlowManager
import com.lorvirio.alarmmobile.android.feature.auth.login.sso.businessobject.SsoLoginState
import com.lorvirio.alarmmobile.android.feature.chatbot.ui.fragment.ChatbotChatFragment
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.TroubleItemsDialogFragment
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.MobileCredentialsActivity
import com.lorvirio.alarmmobile.android.feature.paneltablet.PanelTabletMainActivity
import com.lorvirio.alarmmobile.android.feature.appearancesettings.view.AppearanceSettingsFragment
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.fragment.BillingSummaryFragment
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.UserEngagementWizardActivity
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment.AmbientActivitySharingFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment.AmbientWelcomeFragment
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.activity.SendArmingCommandActivity
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.WiFiConfigurationFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.PresenterCache
import com.lorvirio.alarmmobile.stubs.server.AppDriver
import com.lorvirio.alarmmobile.stubs.server.ArmingState
import com.lorvirio.alarmmobile.stubs.server.WizardState
import com.lorvirio.alarmmobile.stubs.server.StandInServer

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The engagement jobs (tour, app links, chatbot, ...), each run from the launcher (or the link
 * that starts it) through the app's own classes against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The JDK's own TLS serves the stand-in's micro-API routes (Conscrypt cannot start its handshake here).
@ConscryptMode(ConscryptMode.Mode.OFF)
class EngagementJobsTest {

    private val server: StandInServer
        get() = sharedServer

    @Before
    fun logOut() {
        // As in a new process, no screen's presenter or cached reply is left from an earlier test.
        PresenterCache.clear()
        (RuntimeEnvironment.getApplication() as AlarmMobile).clearCache()
        RequestProcessor().sessionToken = null
        server.receivedActions.clear()
        server.customer.engagement.ssoRequests.clear()
    }

    private fun logIn(driver: AppDriver = AppDriver(server).launch()): AppDriver = driver
        .type("login_edittext_username", "demo")
        .type("login_edittext_password", "demo-password")
        .tap("login_button_login")

    private fun openDrawerEntry(driver: AppDriver, entry: Int): AppDriver {
        driver.tap(driver.activity.getString(R.string.navigation_drawer_open))
        return driver.tap(driver.activity.getString(entry))
    }

    private fun AppDriver.contentFragment() = (activity as MainActivity).activeContentFragment

    @Test
    fun passcodeSetInTheSettingsLocksTheAppWhenItComesBack() {
        val driver = openDrawerEntry(logIn(), R.string.menu_app_settings)
        // The entry's label names biometrics where the device can check them.
        val entry = if (LoginUtils.canAuthenticateBiometrics(driver.activity)) R.string.menu_passcode_and_biometrics else R.string.menu_passcode
        assertTrue("${driver.screenTexts()}", driver.activity.getString(entry) in driver.screenTexts())
        driver.tap(driver.activity.getString(entry))
        driver.tap("passcode_switch").type("passcode_edit", "2468").tap("passcode_save_button")
        val app = driver.activity.application as AlarmMobile
        assertEquals("2468", app.sessionInfoAdapter.passcode)

        driver.backgroundAndReturn()
        assertTrue(driver.activity is PasscodeLockActivity)
        // A wrong passcode is counted and refused; the right one opens the app again.
        driver.type("passcode_lock_edit", "1111").tap("passcode_lock_unlock_button")
        assertTrue(driver.activity.getString(R.string.passcode_lock_wrong_passcode, PasscodeLockActivity.MAX_ATTEMPTS - 1) in driver.screenTexts())
        assertEquals(1, app.sessionInfoAdapter.passcodeAttempts)
        driver.type("passcode_lock_edit", "2468").tap("passcode_lock_unlock_button")
        assertTrue(driver.activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(driver.activity).resultCode)
        assertEquals(0, app.sessionInfoAdapter.passcodeAttempts)
    }

    @Test
    fun fiveWrongPasscodesEndTheSession() {
        val driver = logIn()
        val app = driver.activity.application as AlarmMobile
        app.sessionInfoAdapter.setPasscode("2468")
        driver.backgroundAndReturn()
        assertTrue(driver.activity is PasscodeLockActivity)

        repeat(PasscodeLockActivity.MAX_ATTEMPTS) {
            driver.type("passcode_lock_edit", "1111").tap("passcode_lock_unlock_button")
        }
        // The session ends with its passcode; the login screen asks for the password again.
        assertTrue("${driver.activity}", driver.activity is LoginActivity)
        assertTrue(app.sessionInfoAdapter.passcode.isNullOrEmpty())
    }

    /** Taps the page's decline (No Thanks / Skip) where it has one, else its continue, until [until] shows. */
    private fun AppDriver.walkWizardTo(until: String, vararg declines: String, continueText: String): AppDriver {
        repeat(12) {
            val texts = screenTexts()
            if (until in texts) return this
            tap(declines.firstOrNull { it in texts } ?: continueText)
        }
        error("\"$until\" never showed: ${screenTexts()}")
    }

    @Test
    fun newUserSetupWizardOpensAfterLoginAndEndsWithTheSetupSaved() {
        val wizards = server.customer.engagement.wizards
        wizards.state = WizardState.ONBOARDING
        try {
            val driver = logIn()
            // The login reply names the wizard: it opens over the main screen.
            assertTrue("${driver.activity} ${server.receivedActions}", driver.activity is UserEngagementWizardActivity)
            val app = driver.activity
            assertTrue(app.getString(R.string.new_user_setup_welcome_page_home_description) in driver.screenTexts())

            driver.walkWizardTo(app.getString(R.string.new_user_setup_summary_title),
                app.getString(R.string.user_engagement_no_thanks), app.getString(R.string.ambient_skip),
                continueText = app.getString(R.string.app_setting_migration_continue))
            driver.tap(app.getString(R.string.app_setting_migration_finish))

            // The setup is saved as this phone's own settings; the next login has no wizard.
            assertTrue("MigrateAppSettings" in server.receivedActions)
            assertFalse(wizards.migrations.last().useDefaults)
            assertEquals(WizardState.MIGRATED, wizards.state)
            assertTrue(driver.activity.isFinishing)
        } finally {
            wizards.state = WizardState.NONE
        }
    }

    @Test
    fun settingsMigrationSetsThePhoneUpAsNewWithTheDefaults() {
        val wizards = server.customer.engagement.wizards
        wizards.state = WizardState.MIGRATE_READY
        try {
            val driver = logIn()
            val app = driver.activity
            assertTrue(app is UserEngagementWizardActivity)
            // Copying an earlier device's settings, or setting this phone up as new.
            assertTrue(app.getString(R.string.app_setting_migration_copy_existing_setting) in driver.screenTexts())
            driver.tap(app.getString(R.string.app_setting_migration_setup_new_device))
                .tap(app.getString(R.string.app_setting_migration_continue))

            // Without the new-user setup for this login, the service's defaults apply at once.
            val migration = wizards.migrations.last()
            assertTrue(migration.useDefaults)
            assertFalse(migration.removeOldDevice)
            assertEquals(WizardState.MIGRATED, wizards.state)
            assertTrue(driver.activity.isFinishing)
        } finally {
            wizards.state = WizardState.NONE
        }
    }

    @Test
    fun careReceiverOnboardingStartsForAPhoneNewToTheCareReceiver() {
        val wizards = server.customer.engagement.wizards
        wizards.careReceiverId = 44
        wizards.careReceiverDeviceStatus = 1
        try {
            val driver = logIn()
            assertTrue(driver.activity is UserEngagementWizardActivity)
            assertTrue((driver.activity as UserEngagementWizardActivity).activeContentFragment is AmbientWelcomeFragment)
            // The first page says what it is about.
            assertTrue(driver.screenTexts().toString(), driver.activity.getString(R.string.ambient_welcome_title) in driver.screenTexts())
            server.receivedActions.clear()
            driver.tap(driver.activity.getString(R.string.ambient_continue))
            // Going on registers this phone as the care receiver's geo device.
            assertTrue("${server.receivedActions}", "RegisterGeoDevice" in server.receivedActions)
            // Turning push on subscribes this phone, takes off again the notifications that doing
            // so added, and goes on to the next page.
            driver.tap(driver.activity.getString(R.string.ambient_turn_on)).allow()
            assertTrue("${server.receivedActions}", server.receivedActions.containsAll(listOf("UberSubscribeToPushNotifications", "SubscribeToNotifications")))
            assertTrue(server.customer.defaultSystem.alarmsArea.push.notifications.none { it.isSubscribed && it.name != "Alarm Notification" })
            assertTrue((driver.activity as UserEngagementWizardActivity).activeContentFragment is AmbientActivitySharingFragment)
            // Turning activity sharing on, then location sharing, their permissions allowed, has this
            // phone report its location.
            driver.tap(driver.activity.getString(R.string.ambient_turn_on)).allow().tap(driver.activity.getString(R.string.ambient_turn_on))
                .tap(driver.activity.getString(R.string.location_dialog_confirmation_button_positive_next))
                .tap(driver.activity.getString(R.string.okay)).allow()
            assertTrue("${server.receivedActions}", server.receivedActions.containsAll(listOf("GetGeoLocationSettings", "StartTrackingPhone", "SetAmbientCareReceiverDeviceFenceLinks")))
            assertTrue(server.customer.systems.first().places.phone.subscribed)
            // The last page says what it is; after it the password keeps the session, and the
            // onboarding ends on the dashboard with its cards.
            assertTrue(driver.screenTexts().toString(), driver.activity.getString(R.string.ambient_setup_complete_title) in driver.screenTexts())
            driver.tap(driver.activity.getString(R.string.ambient_continue)).type("passcode_login_password", "demo-password")
                .tap("passcode_login_button").goOnWithTheScreenLeft()
            assertTrue(driver.activity is MainActivity)
            assertTrue(driver.screenTexts().toString(), "Storm season checklist" in driver.screenTexts())
        } finally {
            wizards.careReceiverDeviceStatus = 0
            server.customer.systems.first().places.phone.subscribed = false
        }
    }

    @Test
    fun tourOpensFromTheLoginScreenAndShowsItsPages() {
        val driver = AppDriver(server).launch()
        driver.tap(driver.activity.getString(R.string.login_take_a_tour))

        assertTrue(driver.activity is TourActivity)
        assertTrue(driver.activity.getString(R.string.tour_title_arm) in driver.screenTexts())
    }

    @Test
    fun rememberedLoginLogsInAgainWithoutThePassword() {
        val driver = AppDriver(server).launch()
            .type("login_edittext_username", "demo")
            .type("login_edittext_password", "demo-password")
            .tap("login_checkbox_remember_me")
            .tap("login_button_login")
        // The app starts again without its session: the kept token logs in.
        server.receivedActions.clear()
        driver.relaunch()

        assertTrue(driver.activity is MainActivity)
        assertEquals("UberSeamlessLogin", server.receivedActions.first())
    }

    @Test
    fun aStaleSeamlessTokenIsForgottenAndThePasswordAsked() {
        val app = RuntimeEnvironment.getApplication() as AlarmMobile
        app.sessionInfoAdapter.setSeamlessLoginToken("no-longer-valid")
        val driver = AppDriver(server).launch()

        assertTrue(driver.activity is LoginActivity)
        assertTrue("UberSeamlessLogin" in server.receivedActions)
        assertTrue(app.sessionInfoAdapter.getSeamlessLoginToken().isNullOrEmpty())
    }

    @Test
    fun appLinkOpensItsPageOnceLoggedIn() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/web/deep-redirect/EmberAlertsIssues"))
        val driver = AppDriver(server).launch(link)
        // The link waits for the login, then the dashboard opens the issues it names.
        assertTrue(driver.activity is LoginActivity)
        logIn(driver)

        assertTrue(driver.activity is MainActivity)
        val dialog = (driver.activity as FragmentActivity).supportFragmentManager.fragments
            .firstOrNull { it is TroubleItemsDialogFragment }
        assertTrue(dialog != null)

        // A page that a drawer entry opens (Billing) opens through that entry, above the dashboard.
        driver.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/web/deep-redirect/Billing/")))
        assertTrue("${driver.contentFragment()}", driver.contentFragment() is BillingSummaryFragment)
        assertTrue(driver.activity.getString(R.string.billing_balance_due) in driver.screenTexts())
    }

    @Test
    fun aPictureSharedFromAnotherAppBecomesANewHomeDocument() {
        val documents = server.customer.systems.first().settings.homeDocuments
        val picture = java.io.File.createTempFile("shared", ".png").apply {
            writeBytes(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="))
            deleteOnExit()
        }
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture))
        DebugFeatureFlags.supportDocumentStorage = true
        try {
            // The share waits for the login, then a new home document holds the picture.
            val driver = logIn(AppDriver(server).launch(share))
            assertTrue(driver.contentFragment() is com.lorvirio.alarmmobile.android.feature.devicesettings.view.SettingsFrameworkFragment)
            driver.type("vehicle_name_bet", "Boiler Receipt")
            driver.tap(driver.activity.getString(R.string.save))
            val document = documents.documents.first { it.name == "Boiler Receipt" }
            assertEquals(1, document.files.size)
        } finally {
            DebugFeatureFlags.supportDocumentStorage = false
            documents.documents.removeAll { it.id >= 100 }
        }
    }

    @Test
    fun chatbotAnswersFromTheSystemAndTakesARating() {
        DebugFeatureFlags.showChatbot = true
        val driver = logIn()
        openDrawerEntry(driver, R.string.menu_chatbot)
        assertTrue(driver.contentFragment() is ChatbotChatFragment)
        assertTrue(driver.activity.getString(R.string.chatbot_initial_message) in driver.screenTexts())

        driver.type("input_box", "Is my system armed?").tap(driver.activity.getString(R.string.chatbot_send))
        // The answer is written from the stand-in's system: its partition and state.
        assertTrue(driver.screenTexts().any { "House: disarmed" in it })

        driver.tap("thumbs_up")
        assertEquals(listOf(true), server.customer.engagement.chatbotRatings.values.toList())

        // A garage door question is answered with the garage doors, drawn below the question.
        driver.type("input_box", "How many garage doors do I have?").tap(driver.activity.getString(R.string.chatbot_send))
        val decor = driver.activity.window.decorView
        fun top(text: String): Int = ArrayList<View>().also { decor.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .maxOf { view -> IntArray(2).also { view.getLocationOnScreen(it) }[1] }
        assertTrue(driver.screenTexts().toString(), driver.screenTexts().any { "1 garage door(s): Garage (closed)" in it })
        assertTrue(top("How many garage doors do I have?") < top("1 garage door(s)"))
    }

    @Test
    fun chatbotSaysWhenItHasNoAnswer() {
        DebugFeatureFlags.showChatbot = true
        val driver = logIn()
        openDrawerEntry(driver, R.string.menu_chatbot)
        driver.type("input_box", "What is the weather on Mars?").tap(driver.activity.getString(R.string.chatbot_send))

        assertTrue("Sorry, I have no answer about that yet." in driver.screenTexts())
        assertTrue(server.customer.engagement.chatbotRatings.isEmpty())
    }

    @Test
    fun singleSignOnAsksForTheLoginNameAndHandsOverToTheProvider() {
        DebugFeatureFlags.showLoginWithSsoOption = true
        val driver = AppDriver(server).launch()
        driver.tap(driver.activity.getString(R.string.login_with_sso))
        // The login name step: the password login steps aside for Next.
        assertTrue(driver.activity.getString(R.string.login_with_sso_prompt) in driver.screenTexts())
        assertFalse(driver.activity.getString(R.string.login_button_text) in driver.screenTexts())

        driver.type("login_edittext_username", "demo@example-corp.test").tap(driver.activity.getString(R.string.login_next))

        assertTrue("GetSsoRedirectUrl" in server.receivedActions)
        assertEquals(listOf("demo@example-corp.test"), server.customer.engagement.ssoRequests)
        assertEquals(SsoLoginState.REQUEST_IN_PROGRESS, ssoState(driver))
    }

    @Test
    fun singleSignOnChecksTheLoginNameAndFallsBackToThePassword() {
        DebugFeatureFlags.showLoginWithSsoOption = true
        val driver = AppDriver(server).launch()
        driver.tap(driver.activity.getString(R.string.login_with_sso))

        // An empty name is refused before anything is sent.
        driver.tap(driver.activity.getString(R.string.login_next))
        assertTrue(driver.activity.getString(R.string.login_username_empty_warning) in driver.screenTexts())
        assertFalse("GetSsoRedirectUrl" in server.receivedActions)

        // A login without single sign-on goes back to the password login.
        driver.type("login_edittext_username", "demo").tap(driver.activity.getString(R.string.login_next))
        assertTrue(driver.activity.getString(R.string.login_with_sso_not_available) in driver.screenTexts())
        assertTrue(driver.activity.getString(R.string.login_button_text) in driver.screenTexts())
        // ...under the login's own heading.
        assertEquals(driver.activity.getString(R.string.login_title), driver.activity.findViewById<android.widget.TextView>(R.id.title_label).text.toString())
        assertEquals(SsoLoginState.NOT_STARTED, ssoState(driver))
    }

    private fun ssoState(driver: AppDriver): SsoLoginState {
        val field = LoginActivity::class.java.getDeclaredField("ssoFlowManager").apply { isAccessible = true }
        return (field.get(driver.activity) as SsoFlowManager).loginState
    }

    @Test
    fun systemMenuSwitchesToAnotherSystem() {
        // A login with a second system lists both in the drawer.
        val lakeHouse = server.customer.lakeHouse()
        server.customer.systems.add(lakeHouse)
        try {
            val driver = logIn()
            driver.tap(driver.activity.getString(R.string.navigation_drawer_open))
            assertTrue("Lake House" in driver.screenTexts())

            server.receivedActions.clear()
            driver.tap("Lake House")

            // The dashboard of the system chosen is asked for and shown.
            assertTrue("GetDashboard" in server.receivedActions)
            assertEquals(1002, (driver.activity.application as AlarmMobile).selectedCustomerId)
            assertEquals(1002, server.customer.sessions.values.last().customerId)
            // Its partition, armed away, is on the dashboard.
            assertTrue(driver.screenTexts().toString(), "Armed Away" in driver.screenTexts())
            // The header's partition page shows it too, laid out on the screen.
            val headerStatus = driver.activity.findViewById<View>(R.id.partition_view_pager).findViewById<TextView>(R.id.partition_status)
            assertTrue("${headerStatus?.text}", headerStatus?.text == "Armed Away" && headerStatus.isShown && headerStatus.getGlobalVisibleRect(Rect()))
        } finally {
            server.customer.systems.remove(lakeHouse)
        }
    }

    @Test
    @Config(qualifiers = "+land-desk")
    fun panelTabletOpensItsShellWithTheDelaysPreloaded() {
        val driver = logIn()

        // Docked at the wall, the tablet opens its own landscape shell; it asks for the panel's
        // delays once, for the keypad's countdowns.
        assertTrue(driver.activity is PanelTabletMainActivity)
        assertTrue("${server.receivedActions}", "GetEntryExitDelay" in server.receivedActions)
        assertTrue((driver.activity as MainActivity).activeContentFragment is AdtDashboardFragment)
    }

    @Test
    @Config(qualifiers = "+land-desk")
    fun panelTabletKeypadArmsAndDisarmsWithACode() {
        val driver = logIn()

        // The disarmed partition opens the keypad, which arms away and counts the exit delay down.
        server.receivedActions.clear()
        driver.tap(driver.activity.getString(R.string.disarmed))
        assertTrue(driver.activity is SendArmingCommandActivity)
        assertTrue("SendArmingCommandForPartitions" in server.receivedActions)
        assertEquals(ArmingState.ARMED_AWAY, server.customer.systems.first().partitions.first().armingState)
        assertTrue(driver.activity.getString(R.string.arming_command_label_exit_delay) in driver.screenTexts())

        // Cancelling the arming asks for the code; a code the keypad refuses sends nothing, four
        // digits disarm.
        driver.tap(driver.activity.getString(R.string.arming_command_cancel_arming))
        server.receivedActions.clear()
        val disarm = driver.activity.getString(R.string.arming_command_keypad_disarm)
        driver.tap("1").tap(disarm)
        assertTrue(driver.activity.getString(R.string.arming_command_message_invalid_code) in driver.screenTexts())
        assertFalse("SendArmingCommandForPartitions" in server.receivedActions)
        driver.tap("1").tap("2").tap("3").tap("4").tap(disarm)
        assertTrue("SendArmingCommandForPartitions" in server.receivedActions)
        assertEquals(ArmingState.DISARMED, server.customer.systems.first().partitions.first().armingState)
        // The confirmation, without the delay it ended.
        val texts = driver.screenTexts()
        assertTrue(texts.toString(), driver.activity.getString(R.string.arming_command_disarmed_message) in texts)
        assertFalse(texts.toString(), driver.activity.getString(R.string.arming_command_label_exit_delay) in texts)
    }

    @Test
    @Config(qualifiers = "+land-desk")
    fun panelTabletSettingsOpenTheWiFiSetup() {
        val driver = logIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The panel tablet's settings entry (low in its menu, beside the content).
        (driver.activity as PanelTabletMainActivity).settingsMenuClicked()
        driver.settle()

        assertTrue(driver.contentFragment() is WiFiConfigurationFragment)
        // No network is in range of the test machine's Wi-Fi.
        assertTrue(driver.activity.getString(R.string.wifi_config_label_add_network) in driver.screenTexts())
    }

    @Test
    @Config(qualifiers = "+land-desk")
    fun panelTabletWiFiSetupListsTheNetworkInRange() {
        // One network in range; this machine's Wi-Fi interface is not named wlan0.
        val wifi = RuntimeEnvironment.getApplication().getSystemService(android.net.wifi.WifiManager::class.java)
        shadowOf(wifi).setDhcpInfo(android.net.DhcpInfo())
        shadowOf(wifi).setScanResults(listOf(android.net.wifi.ScanResult().apply {
            SSID = "Maple Street"
            capabilities = "[WPA2-PSK-CCMP][ESS]"
            level = -50
        }))
        val driver = logIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        (driver.activity as PanelTabletMainActivity).settingsMenuClicked()
        driver.settle()

        assertTrue(driver.screenTexts().toString(), "Maple Street" in driver.screenTexts())
    }

    /** The page's "AlarmApp" bridge of the web view on screen, as the page's JavaScript reaches it. */
    private fun AppDriver.pageBridge(): Any {
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val webView = requireNotNull(find(requireNotNull(contentFragment()?.view)))
        return requireNotNull(shadowOf(webView).getJavascriptInterface("AlarmApp"))
    }

    private fun AppDriver.pageAsksForNativeView(message: String): AppDriver {
        val bridge = pageBridge()
        bridge.javaClass.getMethod("transitionToNativeView", String::class.java).apply { isAccessible = true }.invoke(bridge, message)
        settle()
        return this
    }

    @Test
    fun webPageOpensTheNativeScreenItNames() {
        val driver = logIn()
        openDrawerEntry(driver, R.string.menu_automation)
        assertTrue(driver.contentFragment() is EmberWebViewFragment)

        // A view this app does not open (no such value) leaves the page on screen.
        driver.pageAsksForNativeView("""{"nativeView": 22}""")
        assertTrue(driver.contentFragment() is EmberWebViewFragment)

        // The appearance settings (17) open over the page; back returns to it.
        driver.pageAsksForNativeView("""{"nativeView": 17}""")
        assertTrue(driver.contentFragment() is AppearanceSettingsFragment)
        driver.back()
        assertTrue(driver.contentFragment() is EmberWebViewFragment)
    }

    @Test
    fun enterpriseGroupMenuListsTheGroupsAndOpensAGroupSummary() {
        // An enterprise login: the sample's system in a group, a second system in none.
        val lakeHouse = server.customer.lakeHouse(1003)
        server.customer.systems.add(lakeHouse)
        // The group's menu: its reports and its users (SystemGroupMenuItemEnum 10, 11).
        val group = server.customer.downtownStores(listOf(10, 11))
        server.customer.engagement.systemGroups.add(group)
        try {
            val driver = logIn()
            driver.tap(driver.activity.getString(R.string.navigation_drawer_open))
            val texts = driver.screenTexts()
            assertTrue("DOWNTOWN STORES" in texts)
            assertTrue(driver.activity.getString(R.string.system_group_menu_other_locations) in texts)

            // The group's header opens it; its summary row selects the group.
            driver.tap("DOWNTOWN STORES")
            val summary = driver.activity.getString(R.string.group_locations_summary, "Downtown Stores")
            driver.tap(summary)
            val msa = com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager()
            assertEquals(501, msa.getSelectedSystemGroupId())
            // It shows the group's summary page, not a system's dashboard.
            assertEquals(WebViewItemEnum.SYSTEM_GROUP_SUMMARY.value, (driver.contentFragment() as EmberWebViewFragment).webViewUrlId)

            // The group's menu entries open the group's pages.
            openDrawerEntry(driver, R.string.system_group_menu_reports)
            val page = driver.contentFragment() as EmberWebViewFragment
            assertEquals(WebViewItemEnum.SYSTEM_GROUP_REPORTS.value, page.webViewUrlId)
            assertTrue("GetWebViewUrl" in server.receivedActions)
            driver.back()

            // A system in no group (under "OTHER LOCATIONS") switches to it.
            driver.tap(driver.activity.getString(R.string.navigation_drawer_open))
            driver.tap(driver.activity.getString(R.string.system_group_menu_other_locations))
            server.receivedActions.clear()
            driver.tap("Lake House")
            assertEquals(1003, (driver.activity.application as AlarmMobile).selectedCustomerId)
            assertTrue("GetDashboard" in server.receivedActions)
        } finally {
            server.customer.systems.remove(lakeHouse)
            server.customer.engagement.systemGroups.remove(group)
        }
    }

    /**
     * The phone presents a badge over Bluetooth (it has no NFC here): Bluetooth on, its permissions
     * and location granted, location on. The credential service itself (the phone's secure element)
     * is the stand-in optional.WaveLynxServicesManagerImpl.
     */
    private fun phoneWithBluetooth(enabled: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(enabled)
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
    }

    private fun badgeLink(token: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/web/deep-redirect/MobileCredential/?authToken=$token"))

    @Test
    fun badgeLinkDownloadsTheCredentialThatTheWalletShows() {
        phoneWithBluetooth(enabled = true)
        server.customer.engagement.mobileCredential.linkTokens.add("badge-link-1")
        val driver = AppDriver(server).launch(badgeLink("badge-link-1"))

        // The link's token fetches the badge, which shows without a login.
        assertTrue(driver.activity is MobileCredentialsActivity)
        assertTrue("MobileCredentialAuthentication" in server.receivedActions)
        assertEquals("badge-link-1", server.customer.engagement.mobileCredential.requests.last())
        assertTrue("Alex Morgan" in driver.screenTexts())

        // Logged in from the badge, the drawer's Wallet opens the badge kept on the phone.
        driver.tap(driver.activity.getString(R.string.credentials_log_in))
        logIn(driver)
        openDrawerEntry(driver, R.string.menu_wallet)
        assertTrue(driver.activity is MobileCredentialsActivity)
        assertTrue("Alex Morgan" in driver.screenTexts())
    }

    @Test
    fun badgeLinkTheServiceRefusesOrAPhoneWithBluetoothOffIsExplained() {
        // With Bluetooth off, the screen asks to turn it on first.
        phoneWithBluetooth(enabled = false)
        val driver = AppDriver(server).launch(badgeLink("no-such-link"))
        assertTrue(driver.activity.getString(R.string.credentials_enable_bluetooth) in driver.screenTexts())
        assertFalse("MobileCredentialAuthentication" in server.receivedActions)

        // Once Bluetooth is on, the unknown link is refused: the expired-link screen, whose OK leads to the login.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        driver.activity.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).setPackage(driver.activity.packageName))
        driver.settle()
        assertTrue("MobileCredentialAuthentication" in server.receivedActions)
        assertTrue(driver.activity.getString(R.string.credentials_expired_link_error_title) in driver.screenTexts())
        driver.tap(driver.activity.getString(android.R.string.ok))
        assertTrue(driver.activity is LoginActivity)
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
