/*
 * Drives the app's settings screens end to end under Robolectric. Each test logs in through
 * AppDriver against one StandInServer that the whole class shares. It walks the UI by view names
 * and string resources, then checks the screen texts together with the actions and data the server
 * recorded. The companion object starts the server lazily; its @BeforeClass points the app at the
 * server's URL and its @AfterClass closes it, while @Before resets the session and the recorded
 * actions between tests. The server's data outlives each test, so most tests that change it or a
 * global flag put the touched values back in finally blocks.
 */
package com.lorvirio.alarmmobile.android

import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.intercom.ui.fragment.IntercomFragment
import com.lorvirio.alarmmobile.android.database.FirebaseAnalyticsPreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.ui.fragment.ProtectingPrivacySettingsFragment
import com.lorvirio.alarmmobile.android.feature.appdiagnostics.ui.fragment.UploadLogFragment
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.energy.ui.fragment.EnergyUsageFragment
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view.DocumentImagesPreviewFragment
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view.FullScreenImageFragment
import com.lorvirio.alarmmobile.android.feature.devicesettings.view.SettingsFrameworkFragment
import com.lorvirio.alarmmobile.android.feature.mockgps.ui.MockGpsSettingsFragment
import com.lorvirio.alarmmobile.android.fragment.AppSettingsFragment
import com.lorvirio.alarmmobile.android.fragment.BillingSummaryFragment
import com.lorvirio.alarmmobile.android.fragment.DigitalLockerFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.PresenterCache
import com.lorvirio.alarmmobile.stubs.server.AppDriver
import com.lorvirio.alarmmobile.stubs.server.DigitalLockerEntry
import com.lorvirio.alarmmobile.stubs.server.StandInServer

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import com.lorvirio.alarmmobile.android.feature.video.settings.nest.view.NestSettingsFragment
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.ReferAFriendFragment
import com.lorvirio.alarmmobile.android.fragment.SendFeedbackFragment
import org.robolectric.Shadows.shadowOf
import com.lorvirio.alarmmobile.logging.AlarmLogger
import java.io.File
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * The jobs of the settings area (app settings, digital locker, device controls, ...), each run
 * from the launcher through the app's own classes against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceSettingsJobsTest {

    /**
     * Every test gets the same instance, because the lazy delegate in the companion creates the
     * server only once per JVM.
     */
    private val server: StandInServer
        get() = sharedServer

    /**
     * Resets what earlier tests leave behind: the session token, the customer's two-factor
     * requirement and the recorded actions. Checks such as "GetDigitalLocker" in receivedActions
     * only test presence, so this clearing is what makes a hit mean the current test sent it.
     */
    @Before
    fun logOut() {
        RequestProcessor().sessionToken = null
        server.customer.twoFactorRequired = false
        server.receivedActions.clear()
        // Screens of an earlier test keep their presenters here (one JVM runs the whole class).
        PresenterCache.clear()
    }

    private fun logIn(): AppDriver = AppDriver(server).launch()
        .type("login_edittext_username", "demo")
        .type("login_edittext_password", "demo-password")
        .tap("login_button_login")

    /**
     * Taps the text of the navigation_drawer_open string, then the text of the given entry. The
     * entry must therefore be an R.string id, since it is resolved with getString before the tap.
     */
    private fun openDrawerEntry(driver: AppDriver, entry: Int): AppDriver {
        driver.tap(driver.activity.getString(R.string.navigation_drawer_open))
        return driver.tap(driver.activity.getString(entry))
    }

    @Test
    fun digitalLockerListsTheItemsOfTheSystem() {
        // The item with id 3 is added before login, so the locker's first load already includes
        // it.
        val system = server.customer.systems.first()
        system.settings.digitalLocker.add(DigitalLockerEntry(3, "Dishwasher", linkedMapOf("Manufacturer" to "Kitchenline", "Model" to "KL-7")))
        try {
            val driver = openDrawerEntry(logIn(), R.string.digital_locker)

            // The screen type is checked before the texts, so a wrong screen fails separately from
            // missing data.
            assertTrue((driver.activity as MainActivity).activeContentFragment is DigitalLockerFragment)
            assertTrue("GetDigitalLocker" in server.receivedActions)
            val texts = driver.screenTexts()
            // Furnace and Northwind come from the server's own locker data, while Dishwasher and
            // KL-7 come from the entry this test added.
            assertTrue("Furnace" in texts)
            assertTrue("Northwind" in texts)
            // What the stand-in's locker holds now shows, with its manufacturer and model.
            assertTrue("Dishwasher" in texts)
            assertTrue("KL-7" in texts)
        } finally {
            // Removing by itemId 3 rather than clearing the list keeps the server's own entries
            // for later tests in the same JVM.
            system.settings.digitalLocker.removeAll { it.itemId == 3 }
        }
    }

    @Test
    fun billingShowsTheBillAndItsTransactions() {
        val driver = openDrawerEntry(logIn(), R.string.billing_title)

        // The fragment is kept so that doRefresh can be called directly further down.
        val summary = (driver.activity as MainActivity).activeContentFragment as BillingSummaryFragment
        var texts = driver.screenTexts()
        // The stand-in's bill is unpaid: its balance is due, with the saved card.
        assertTrue(texts.toString(), driver.activity.getString(R.string.billing_balance_due) in texts)
        assertTrue(texts.toString(), "$49.99" in texts)
        // The card is matched by its ending only, so the rest of the row's formatting is not
        // asserted.
        assertTrue(texts.toString(), texts.any { it.endsWith("1111") })

        // Pulling the summary down asks for the bill again, and what the stand-in holds now shows.
        val bill = server.customer.systems.first().settings.billing
        // pastDue is switched on only after the first load, so the past-due text can appear only
        // through the refresh. The finally block turns it off even if an assertion fails.
        bill.pastDue = true
        try {
            // Cleared so that GetBillingSummary below proves the refresh itself asked again,
            // rather than the first load.
            server.receivedActions.clear()
            summary.doRefresh()
            // doRefresh is called outside the driver, and the looper runs in PAUSED mode. settle
            // lets the request and the redraw run before the texts are read.
            driver.settle()
            assertTrue("GetBillingSummary" in server.receivedActions)
            assertTrue(driver.activity.getString(R.string.billing_balance_past_due) in driver.screenTexts())
        } finally {
            bill.pastDue = false
        }

        // Transaction rows are matched by substring, so extra text in a row does not fail the
        // check.
        driver.tap(driver.activity.getString(R.string.billing_transaction_history))
        assertTrue("GetTransactionHistory" in server.receivedActions)
        texts = driver.screenTexts()
        assertTrue(texts.toString(), texts.any { "Monthly service" in it })
        assertTrue(texts.toString(), texts.any { "Statement December" in it })
    }

    @Test
    fun oneTimePaymentIsDeclinedUnlessTheStandInTakesPayments() {
        // The server's billing object, which the app's payment flow reads and changes through the
        // server's actions.
        val bill = server.customer.systems.first().settings.billing
        val driver = openDrawerEntry(logIn(), R.string.billing_title)
        driver.tap(driver.activity.getString(R.string.billing_make_payment))
        driver.tap(driver.activity.getString(R.string.billing_continue))
        // Make payment, continue with the amount as offered, confirm. The request is sent, and the
        // assertions then show the server declined it and the balance stayed 49.99.
        driver.tap(driver.activity.getString(R.string.billing_confirm_payment))

        assertTrue("OneTimePayWithAddEditPayMethAndSetAutoPay" in server.receivedActions)
        // The expected message is the resource formatted with the bill's amount, $49.99.
        assertTrue(driver.activity.getString(R.string.billing_payment_not_made, "$49.99") in driver.screenTexts())
        assertEquals("49.99", bill.balanceDue)

        // Only the test's own call lets the stand-in take the payment.
        bill.paymentsAccepted = true
        try {
            // Two back steps lead back to the screen with the make-payment button, so the same
            // three taps retry the payment.
            driver.back().back()
            driver.tap(driver.activity.getString(R.string.billing_make_payment))
            driver.tap(driver.activity.getString(R.string.billing_continue))
            driver.tap(driver.activity.getString(R.string.billing_confirm_payment))
            assertTrue(driver.screenTexts().any { it.startsWith("Your payment of $49.99 was made.") })
            // After the accepted payment the server's balance reads 0.00.
            assertEquals("0.00", bill.balanceDue)
        } finally {
            // Undoes all three effects of the accepted payment: the flag, the balance and the
            // added "One-time payment" transaction. Later billing tests then see the unpaid bill
            // of 49.99.
            bill.paymentsAccepted = false
            bill.balanceDue = "49.99"
            bill.transactions.removeAll { it.description == "One-time payment" }
        }
    }

    @Test
    fun paymentAmountAndNewPaymentMethodAreCheckedBeforeAnythingIsSent() {
        val driver = openDrawerEntry(logIn(), R.string.billing_title)
        driver.tap(driver.activity.getString(R.string.billing_make_payment))
        // An amount of 0 is typed into the amount field; the refusal appears on continue, before
        // any confirm step.
        driver.type("payment_amount_edit", "0")
        driver.tap(driver.activity.getString(R.string.billing_continue))
        assertTrue(driver.activity.getString(R.string.billing_invalid_amount) in driver.screenTexts())

        // Back returns to the summary. There the saved card's row is found by its ending and
        // tapped to reach the payment method options.
        driver.back()
        // Cleared so that the final assertFalse covers only the attempt to replace the card.
        server.receivedActions.clear()
        driver.tap(driver.screenTexts().first { it.endsWith("1111") })
        driver.tap(driver.activity.getString(R.string.billing_replace_payment_method))
        driver.tap(driver.activity.getString(R.string.billing_type_credit_card))
        // The notice that a new method replaces the saved one covers the form until it is read.
        driver.tap("OK")
        // The typed number is refused on save with billing_invalid_card_number, and the
        // assertFalse below shows that no AddEditPaymentMethodWithSetAutoPay request reached the
        // server.
        driver.type("payment_method_number", "4111111111111112")
        driver.tap(driver.activity.getString(R.string.save))
        assertTrue(driver.activity.getString(R.string.billing_invalid_card_number) in driver.screenTexts())
        assertFalse("AddEditPaymentMethodWithSetAutoPay" in server.receivedActions)
    }

    @Test
    fun intercomListsTheEntryPanelsAndBuzzesOneOpen() {
        val dashboard = logIn()
        // The system's intercom permission puts the intercom card on the dashboard.
        assertTrue(dashboard.screenTexts().toString(), dashboard.activity.getString(R.string.intercom_title) in dashboard.screenTexts())

        val driver = openDrawerEntry(dashboard, R.string.intercom_title)

        assertTrue((driver.activity as MainActivity).activeContentFragment is IntercomFragment)
        // GetButterflyMXReadersList is the request the intercom screen was seen to send; "Lobby
        // Entrance" is a panel in the server's intercom data.
        assertTrue("GetButterflyMXReadersList" in server.receivedActions)
        assertTrue(driver.screenTexts().toString(), "Lobby Entrance" in driver.screenTexts())

        driver.tap("Lobby Entrance")
        driver.tap(driver.activity.getString(R.string.reader_buzz_open))
        assertTrue("BuzzOpenButterflyMXReader" in server.receivedActions)
        // The server counts buzzes per panel. Exactly 1 means the one tap sent one
        // BuzzOpenButterflyMXReader request.
        assertEquals(1, server.customer.systems.first().settings.intercom.panels.first { it.name == "Lobby Entrance" }.buzzCount)
        // The poll that follows the buzz ends it: the panel no longer reads "Buzzing…".
        val buzzing = driver.activity.getString(R.string.reader_buzzing)
        // Settles at most five more rounds and stops as soon as the buzzing text is gone. If five
        // rounds are not enough, the next assertion fails instead of the test hanging.
        repeat(5) { if (buzzing in driver.screenTexts()) driver.settle() }
        assertFalse(driver.screenTexts().toString(), buzzing in driver.screenTexts())
    }

    @Test
    fun appSettingsListsItsEntriesAndTheDiagnosticsScreenShowsTheWaitingLogTransfer() {
        val driver = openDrawerEntry(logIn(), R.string.menu_app_settings)

        // The app settings entry opens AppSettingsFragment, and its list shows the geo services
        // and shortcuts entries.
        assertTrue((driver.activity as MainActivity).activeContentFragment is AppSettingsFragment)
        val texts = driver.screenTexts()
        assertTrue(texts.toString(), driver.activity.getString(R.string.menu_geo_services) in texts)
        assertTrue(texts.toString(), driver.activity.getString(R.string.settings_shortcuts) in texts)
        // In-app analytics is off, so its privacy entry is not offered.
        assertFalse(texts.toString(), driver.activity.getString(R.string.in_app_analytics) in texts)

        // The system's log-to-file permission offers the diagnostics entry; support has a transfer waiting.
        driver.tap(driver.activity.getString(R.string.menu_app_diagnostics))
        // Opening diagnostics sends GetPendingLogTransferId. The server has a transfer waiting, so
        // the active description and the send button show.
        assertTrue((driver.activity as MainActivity).activeContentFragment is UploadLogFragment)
        assertTrue("GetPendingLogTransferId" in server.receivedActions)
        assertTrue(driver.activity.getString(R.string.log_upload_active_desc) in driver.screenTexts())
        assertTrue(driver.activity.getString(R.string.upload_log_send) in driver.screenTexts())

        // Sending uploads the app's log under the waiting transfer, which the stand-in then closes.
        val system = server.customer.systems.first()
        try {
            // The app's log file, as its file logger keeps it in the app's files folder. (The logger's file tree is
            // planted once per process, in the files folder of the first test's application, so it is written here.)
            val app = RuntimeEnvironment.getApplication()
            // Writes a one-line log under the logger's file name with the .0 suffix before send is
            // tapped, so the upload has a file to send.
            File(app.filesDir, AlarmLogger.getLogFileName() + ".0").writeText("Diagnostic log of this test\n")
            driver.tap(driver.activity.getString(R.string.upload_log_send))
            // The upload completes asynchronously, so the loop settles until UploadLogFile is
            // recorded or 20 seconds pass. The assertion after it then fails rather than waiting
            // forever.
            val deadline = System.currentTimeMillis() + 20_000
            while ("UploadLogFile" !in server.receivedActions && System.currentTimeMillis() < deadline) {
                driver.settle()
            }
            // The server lists the transfer ids that logs were uploaded under. 7701 is the id it
            // had waiting, the same one the finally block restores.
            assertEquals(listOf(7701), system.settings.uploadedLogTransfers)
            // One more settle lets the app handle the upload's reply before the diagnostics entry
            // is tapped again.
            driver.settle()

            // With no transfer waiting any more, the screen says so and offers no send button.
            driver.tap(driver.activity.getString(R.string.menu_app_diagnostics))
            assertTrue(driver.activity.getString(R.string.log_upload_inactive_desc) in driver.screenTexts())
            assertFalse(driver.activity.getString(R.string.upload_log_send) in driver.screenTexts())
        } finally {
            // Restores the waiting transfer that the upload closed and forgets the upload. The
            // other diagnostics test then again finds a transfer waiting and no earlier uploads.
            system.settings.pendingLogTransferId = 7701
            system.settings.uploadedLogTransfers.clear()
        }
    }

    @Test
    fun aLogUploadWithNoLogFileFailsAndLeavesTheDiagnosticsScreen() {
        val driver = openDrawerEntry(logIn(), R.string.menu_app_settings)
        // Diagnostics opens with the server's waiting transfer, so the send button is there to
        // tap.
        driver.tap(driver.activity.getString(R.string.menu_app_diagnostics))
        // No log file to send (one the file logger keeps open here goes too).
        val app = RuntimeEnvironment.getApplication()
        // Both the .0 and .1 files under the logger's name are deleted, so no log file is left for
        // the upload.
        File(app.filesDir, AlarmLogger.getLogFileName() + ".0").delete()
        File(app.filesDir, AlarmLogger.getLogFileName() + ".1").delete()

        driver.tap(driver.activity.getString(R.string.upload_log_send))
        // The failure arrives asynchronously, so the loop settles until the screen is no longer
        // UploadLogFragment or 10 seconds pass.
        val deadline = System.currentTimeMillis() + 10_000
        while ((driver.activity as MainActivity).activeContentFragment is UploadLogFragment && System.currentTimeMillis() < deadline) {
            driver.settle()
        }
        // The failure ends the upload like its reply would: the screen closes, nothing was sent.
        assertTrue((driver.activity as MainActivity).activeContentFragment is AppSettingsFragment)
        // @Before cleared the recorded actions, so a missing UploadLogFile shows this test made no
        // upload request.
        assertFalse("UploadLogFile" in server.receivedActions)
    }

    @Test
    fun mockFenceCrossingSettingsOpenFromPlacesWhenTheDebugFlagIsOn() {
        // The developer's debug flag for mock fence crossings puts the mock settings button on Places.
        DebugFeatureFlags.enableMockFenceCrossing = true
        try {
            val driver = openDrawerEntry(logIn(), R.string.menu_places)
            driver.tap(driver.activity.getString(R.string.menu_mock_settings))

            assertTrue((driver.activity as MainActivity).activeContentFragment is MockGpsSettingsFragment)
            val texts = driver.screenTexts()
            assertTrue(texts.toString(), driver.activity.getString(R.string.mock_show_all_fences) in texts)
            // The expected text is seconds_placeholder formatted with 5, a value the mock settings
            // screen shows.
            assertTrue(texts.toString(), driver.activity.getString(R.string.seconds_placeholder, 5) in texts)
        } finally {
            DebugFeatureFlags.enableMockFenceCrossing = false
        }
    }

    @Test
    fun privacyEntrySendsTheUsersAnalyticsChoice() {
        // The user agreed to in-app analytics earlier (during onboarding), so app settings offers the privacy entry.
        val preferences = FirebaseAnalyticsPreferencesAdapter(RuntimeEnvironment.getApplication())
        // Set before logIn so app settings sees analytics on when it lists its entries. Without it
        // in_app_analytics is not offered, as the app settings test checks.
        preferences.setInAppAnalytics(true)
        val system = server.customer.systems.first()
        try {
            val driver = openDrawerEntry(logIn(), R.string.menu_app_settings)
            driver.tap(driver.activity.getString(R.string.in_app_analytics))
            assertTrue((driver.activity as MainActivity).activeContentFragment is ProtectingPrivacySettingsFragment)

            // One tap on the switch container both sends SetThirdPartyAnalyticsAuthStatus to the
            // server and turns the local preference off, as the three assertions show.
            driver.tap("analytics_switch_container")
            assertTrue("SetThirdPartyAnalyticsAuthStatus" in server.receivedActions)
            // 4: turned off by the user from app settings.
            assertEquals(4, system.settings.analyticsAuthStatus)
            assertFalse(preferences.isInAppAnalyticsEnabled)
        } finally {
            // Resets the local preference and the server's status, the status to null, so the app
            // settings test again finds in-app analytics off.
            preferences.setInAppAnalytics(false)
            system.settings.analyticsAuthStatus = null
        }
    }

    @Test
    fun energyCardOpensTheUsageGraphOfTheSystemsMeters() {
        val dashboard = logIn()
        val meters = server.customer.systems.first().settings.energyMeters
        // Heating's reading changes to 40.0 after login but before the card is tapped. The 40.0
        // kWh shown must therefore come from the GetEnergyUsageGraph reply, while 18.2 kWh is left
        // as the server holds it.
        meters.first { it.name == "Heating" }.kilowattHours = 40.0
        try {
            // The system's energy permission puts the energy card on the dashboard.
            val driver = dashboard.tap(dashboard.activity.getString(R.string.energy_card_view_usage))

            assertTrue((driver.activity as MainActivity).activeContentFragment is EnergyUsageFragment)
            assertTrue("GetEnergyUsageGraph" in server.receivedActions)
            val texts = driver.screenTexts()
            assertTrue(texts.toString(), "Heating" in texts)
            assertTrue(texts.toString(), "40.0 kWh" in texts)
            assertTrue(texts.toString(), "18.2 kWh" in texts)
            val graph = driver.activity.findViewById<ImageView>(R.id.energy_usage_graph)
            // A non-null drawable shows the graph image was set; its content is not checked.
            assertTrue(graph.drawable != null)
        } finally {
            // Puts Heating back to 42.5, its reading before this test.
            meters.first { it.name == "Heating" }.kilowattHours = 42.5
        }
    }

    /**
     * Shared by both panel settings tests: a fresh login, then app settings, then the panel
     * settings entry.
     */
    private fun openPanelSettings(): AppDriver {
        val driver = openDrawerEntry(logIn(), R.string.menu_app_settings)
        return driver.tap(driver.activity.getString(R.string.menu_panel_settings))
    }

    @Test
    fun panelSettingsShowThePanelsSettingsAndKeepAChangedOne() {
        val settings = server.customer.systems.first().settings.deviceSettings
        val driver = openPanelSettings()

        // The panel settings open in SettingsFrameworkFragment, loaded with
        // GetBaseDeviceSettingsList.
        assertTrue((driver.activity as MainActivity).activeContentFragment is SettingsFrameworkFragment)
        assertTrue("GetBaseDeviceSettingsList" in server.receivedActions)
        val texts = driver.screenTexts()
        assertTrue(texts.toString(), "Trouble Beeps" in texts)
        assertTrue(texts.toString(), "Entry Delay" in texts)
        assertTrue(texts.toString(), "Chime Volume" in texts)

        // Turning trouble beeps off and saving sends the change; the stand-in keeps it.
        try {
            // The tap lands on the view named settings_switch. The save map and the Trouble Beeps
            // value asserted below show that this is Trouble Beeps' switch.
            driver.tap("settings_switch")
            driver.tap(driver.activity.getString(R.string.save))
            assertTrue("SetBaseDeviceSettingsListV2" in server.receivedActions)
            // receivedSaves keeps each saved map as the server got it. A single-entry map means
            // only the changed setting was sent, and its value "0" matches the switch turned off.
            assertEquals(mapOf("1:127" to "0"), settings.receivedSaves.last())
            assertEquals("0", settings.settings.first { it.title == "Trouble Beeps" }.value)
            // ShadowToast reports the most recent toast, here the success message shown after the
            // save's reply.
            assertEquals(driver.activity.getString(R.string.setting_panel_change_success), ShadowToast.getTextOfLatestToast())
            // The list drawn again from the save's reply keeps its rows.
            assertTrue(driver.screenTexts().toString(), listOf("Entry Delay", "30 seconds", "Chime Volume").all { it in driver.screenTexts() })
            // The delay's row opens its list of delays; the one chosen is saved.
            driver.tap("Entry Delay")
            // Picking 45 seconds and saving sends a map with only the delay's entry, holding 45.
            driver.tap("45 seconds")
            driver.tap(driver.activity.getString(R.string.save))
            assertEquals(mapOf("2:127" to "45"), settings.receivedSaves.last())
        } finally {
            // Puts Trouble Beeps back to 1 and Entry Delay back to 30 and clears the saves, so the
            // other panel test starts with Trouble Beeps on.
            settings.settings.first { it.title == "Trouble Beeps" }.value = "1"
            settings.settings.first { it.title == "Entry Delay" }.value = "30"
            settings.receivedSaves.clear()
        }
    }

    @Test
    fun aPanelSettingTheStandInCannotSendIsNotKept() {
        val settings = server.customer.systems.first().settings.deviceSettings
        // With panelReachable false, the server still records SetBaseDeviceSettingsListV2 but
        // keeps the old value 1, and the app shows the failure toast.
        settings.panelReachable = false
        try {
            val driver = openPanelSettings()
            driver.tap("settings_switch")
            driver.tap(driver.activity.getString(R.string.save))

            assertTrue("SetBaseDeviceSettingsListV2" in server.receivedActions)
            assertEquals("1", settings.settings.first { it.title == "Trouble Beeps" }.value)
            assertEquals(driver.activity.getString(R.string.setting_panel_change_failure), ShadowToast.getTextOfLatestToast())
        } finally {
            // Makes the panel reachable again and forgets the refused save for the tests that
            // follow.
            settings.panelReachable = true
            settings.receivedSaves.clear()
        }
    }

    /** The home documents card (behind the developer's document storage flag) and its intro lead to the documents. */
    private fun openHomeDocuments(): AppDriver {
        val dashboard = logIn()
        // The card names its counts; the intro says what the documents are for.
        assertTrue(dashboard.screenTexts().toString(), dashboard.activity.getString(R.string.card_home_doc_documents) in dashboard.screenTexts())
        val driver = dashboard.tap(dashboard.activity.getString(R.string.menu_home_documents))
        assertTrue(driver.screenTexts().toString(), driver.activity.getString(R.string.home_document_intro_title) in driver.screenTexts())
        // Returns on the documents list past the intro. Callers must turn supportDocumentStorage
        // on first, as each documents test does.
        return driver.tap(driver.activity.getString(R.string.home_document_intro_button_get_started))
    }

    @Test
    fun homeDocumentsListTheDocumentsAndAddOne() {
        val documents = server.customer.systems.first().settings.homeDocuments
        // The flag is set before openHomeDocuments, because the documents card is asserted on the
        // dashboard there.
        DebugFeatureFlags.supportDocumentStorage = true
        try {
            val driver = openHomeDocuments()
            assertTrue((driver.activity as MainActivity).activeContentFragment is SettingsFrameworkFragment)
            assertTrue(driver.screenTexts().toString(), "Dishwasher Warranty" in driver.screenTexts())

            // A new document is made of the document service's template and saved there.
            driver.tap(driver.activity.getString(R.string.accessibility_add_new_document))
            // Its page is titled by the document's kind; a name left empty is refused.
            assertTrue(driver.screenTexts().toString(), "Warranty" in driver.screenTexts())
            // The name field is typed into and then emptied before save, so the save meets an
            // empty name and shows the required-field warning.
            driver.type("vehicle_name_bet", "W").type("vehicle_name_bet", "").tap(driver.activity.getString(R.string.save))
            assertTrue(driver.screenTexts().toString(), driver.activity.getString(R.string.setting_required_field_warning) in driver.screenTexts())
            driver.type("vehicle_name_bet", "Water Heater Manual")
            // Once a name is typed, the warning goes.
            assertFalse(driver.screenTexts().toString(), driver.activity.getString(R.string.setting_required_field_warning) in driver.screenTexts())
            driver.tap(driver.activity.getString(R.string.save))
            // The server now holds the new document. The finally block removes every document with
            // id 100 or more, which spares the sample documents only while their ids stay below
            // 100.
            assertTrue(documents.documents.any { it.name == "Water Heater Manual" })
            assertTrue(driver.screenTexts().toString(), "Water Heater Manual" in driver.screenTexts())
        } finally {
            DebugFeatureFlags.supportDocumentStorage = false
            documents.documents.removeAll { it.id >= 100 }
        }
    }

    @Test
    fun aHomeDocumentShowsItsFileAndIsDeleted() {
        val documents = server.customer.systems.first().settings.homeDocuments
        // The first document is kept so that it can be put back at index 0 if the delete went
        // through.
        val sample = documents.documents.first()
        DebugFeatureFlags.supportDocumentStorage = true
        try {
            val driver = openHomeDocuments()
            driver.tap("Dishwasher Warranty")
            // The document's name and its file (downloaded from the document service) show.
            assertTrue(driver.screenTexts().toString(), driver.activity.getString(R.string.car_image_number_of_total, 1, 1) in driver.screenTexts())

            driver.tap(driver.activity.getString(R.string.document_settings_bottom_delete))
            driver.tap(driver.activity.getString(R.string.document_settings_delete_item_confirmation))
            // After the confirmed delete, the server no longer lists a document with the sample's
            // id.
            assertFalse(documents.documents.any { it.id == sample.id })
        } finally {
            DebugFeatureFlags.supportDocumentStorage = false
            // Put back only if it is missing, so a failed delete does not leave a duplicate.
            if (documents.documents.none { it.id == sample.id }) documents.documents.add(0, sample)
        }
    }

    @Test
    fun aDocumentsImageOpensInThePreviewAndFullScreen() {
        DebugFeatureFlags.supportDocumentStorage = true
        try {
            val driver = openHomeDocuments().tap("Dishwasher Warranty")
            // Tapping the document's image opens DocumentImagesPreviewFragment with the same
            // one-of-one counter.
            driver.tap("photo_setting_image")
            assertTrue((driver.activity as MainActivity).activeContentFragment is DocumentImagesPreviewFragment)
            assertTrue(driver.screenTexts().toString(), driver.activity.getString(R.string.car_image_number_of_total, 1, 1) in driver.screenTexts())
            // Its Download button shows whole on the screen.
            val download = driver.activity.findViewById<View>(R.id.document_image_preview_download_button)
            val shown = android.graphics.Rect()
            // getGlobalVisibleRect returns false for a view that is off screen. A visible height
            // equal to the view's full height means no part of the button is clipped.
            assertTrue(download.getGlobalVisibleRect(shown) && shown.height() == download.height)

            // The image in the preview opens on its own, full screen.
            driver.tap("photo_setting_image")
            // A second tap on the image, now in the preview, opens FullScreenImageFragment.
            assertTrue((driver.activity as MainActivity).activeContentFragment is FullScreenImageFragment)
        } finally {
            DebugFeatureFlags.supportDocumentStorage = false
        }
    }

    @Test
    fun anEditedDocumentLosesTheImageDeletedInItsPreview() {
        val sample = server.customer.systems.first().settings.homeDocuments.documents.first()
        // A copy of the file list is taken, because the deletion removes entries from sample.files
        // itself.
        val files = sample.files.toList()
        DebugFeatureFlags.supportDocumentStorage = true
        try {
            // Edit opens the document's template filled with its values; its image opens in the preview with a delete button.
            val driver = openHomeDocuments().tap("Dishwasher Warranty")
            driver.tap(driver.activity.getString(R.string.document_storage_edit_button_text))
            driver.tap("photo_setting_image")
            assertTrue((driver.activity as MainActivity).activeContentFragment is DocumentImagesPreviewFragment)
            // The preview opened from the edit page has a delete button; its confirmation deletes
            // the current image.
            driver.tap("document_image_preview_delete_button")
            driver.tap(driver.activity.getString(R.string.document_storage_delete_current_image_text))

            // Saved, the document service drops the file.
            driver.tap(driver.activity.getString(R.string.save))
            // The file ids are the message, so a failure shows which files remain.
            assertTrue(sample.files.map { it.id }.toString(), sample.files.isEmpty())
            // The name is unchanged, showing the save kept the document's other values.
            assertEquals("Dishwasher Warranty", sample.name)
        } finally {
            DebugFeatureFlags.supportDocumentStorage = false
            // Restores the copied files only if the list ended empty, so a failed run does not add
            // them twice.
            if (sample.files.isEmpty()) sample.files.addAll(files)
        }
    }

    @Test
    fun referAFriendShowsTheDealersOfferAndSharesItsEmail() {
        val driver = openDrawerEntry(logIn(), R.string.menu_refer_a_friend)

        assertTrue((driver.activity as MainActivity).activeContentFragment is ReferAFriendFragment)
        // The screen loads the dealer's offer with GetReferAFriend, and its text starts from the
        // server's data.
        assertTrue("GetReferAFriend" in server.receivedActions)
        assertTrue(driver.screenTexts().toString(), "Share your security" in driver.screenTexts())

        // The button hands the dealer's email to an app of the user's choice.
        driver.activity.findViewById<View>(R.id.refer_a_friend_button).performClick()
        // Robolectric records started intents, and the next one is the chooser. Its EXTRA_INTENT
        // is the email intent handed to whichever app the user picks.
        val chooser = shadowOf(driver.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated on newer Android APIs; the suppression
        // keeps that form.
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Take a look at my home security", email.getStringExtra(Intent.EXTRA_SUBJECT))
        // EXTRA_TEXT is read as a CharSequence, and only its opening is checked.
        assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("I protect my home"))
    }

    @Test
    fun reviewThisAppSendsTheUsersFeedback() {
        // The server's list of received feedback messages; it is cleared in finally.
        val feedback = server.customer.systems.first().settings.feedbackMessages
        try {
            val driver = openDrawerEntry(logIn(), R.string.menu_review)
            assertTrue((driver.activity as MainActivity).activeContentFragment is SendFeedbackFragment)

            driver.type("email_body_feedback", "The new dashboard is easy to use")
            driver.tap("feedback_apply_button")
            assertTrue("FeedBackEmail" in server.receivedActions)
            // The list holds exactly the typed message, so one tap sent it once.
            assertEquals(listOf("The new dashboard is easy to use"), feedback)
            // The screen closes once the service took it.
            assertEquals(driver.activity.getString(R.string.feedback_toast), ShadowToast.getTextOfLatestToast())
            // The screen closing is checked after the toast, which appears once FeedBackEmail was
            // taken.
            assertFalse((driver.activity as MainActivity).activeContentFragment is SendFeedbackFragment)
        } finally {
            feedback.clear()
        }
    }

    @Test
    fun nestSettingsOpenFromAWebPageAndSayNoGoogleAccountIsSignedIn() {
        val driver = openDrawerEntry(logIn(), R.string.menu_automation)
        // The automation entry opens an EmberWebViewFragment, whose page calls into the app
        // through a JavaScript interface.
        assertTrue((driver.activity as MainActivity).activeContentFragment is EmberWebViewFragment)

        // The page asks for the Nest video settings (14).
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val webView = requireNotNull(find(requireNotNull((driver.activity as MainActivity).activeContentFragment?.view)))
        // Robolectric's WebView shadow keeps the interfaces added to it, so the one named AlarmApp
        // can be fetched and called as the page would call it.
        val bridge = requireNotNull(shadowOf(webView).getJavascriptInterface("AlarmApp"))
        // transitionToNativeView is called by reflection with the JSON the page would send;
        // isAccessible lets the call go through whatever its visibility.
        bridge.javaClass.getMethod("transitionToNativeView", String::class.java).apply { isAccessible = true }.invoke(bridge, """{"nativeView": 14}""")
        // settle lets the navigation that the call starts finish before the active fragment is
        // read.
        driver.settle()

        assertTrue((driver.activity as MainActivity).activeContentFragment is NestSettingsFragment)
        val texts = driver.screenTexts()
        // The Nest screen shows the not-signed-in text and no sign-out button.
        assertTrue(texts.toString(), driver.activity.getString(R.string.nest_settings_not_signed_in) in texts)
        assertFalse(texts.toString(), driver.activity.getString(R.string.nest_settings_sign_out) in texts)
    }

    companion object {
        /**
         * lazy creates and starts the server on first access, once per JVM; startServer is that
         * first access.
         */
        private val sharedServer: StandInServer by lazy { StandInServer().start() }

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Sets AlarmMobileSettings.SERVER_URL_PROPERTY to the server's URL before any test
            // launches the app, so the app's requests go to that server.
            System.setProperty(AlarmMobileSettings.SERVER_URL_PROPERTY, sharedServer.serverUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Closes the shared server once, after the last test of the class.
            sharedServer.close()
        }
    }
}
