package com.lorvirio.alarmmobile.android

import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.alarmmode.AlarmModeHelperImpl
import com.lorvirio.alarmmobile.android.feature.discover.view.DiscoverFragment
import com.lorvirio.alarmmobile.android.feature.discover.view.adapter.delegate.DiscoverArticleAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.discover.webservices.models.DiscoverArticleItem
import com.lorvirio.alarmmobile.android.feature.neweditdashboard.ui.view.NewEditDashboardFragment
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.view.CardSWALayout
import com.lorvirio.alarmmobile.android.feature.tasks.ui.fragment.TasksFragment
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.stubs.server.AppDriver
import com.lorvirio.alarmmobile.stubs.server.Customer
import com.lorvirio.alarmmobile.stubs.server.CustomerSystem
import com.lorvirio.alarmmobile.stubs.server.HomeMessage
import com.lorvirio.alarmmobile.stubs.server.PartitionAlarm
import com.lorvirio.alarmmobile.stubs.server.SystemEvent
import com.lorvirio.alarmmobile.stubs.server.StandInServer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * The dashboard part's jobs (the cards the dashboard reply names, the drawer's web-view entries
 * and Contact Support, the event message, upsell, contact, weather and business hours cards, the
 * tasks screen), each run from the launcher through the app's own classes against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardJobsTest {

    private val server: StandInServer
        get() = sharedServer

    private val system: CustomerSystem
        get() = server.customer.systems.first()

    /**
     * Every test starts logged out, with no presenter left from an earlier test, and with the sample
     * customer's home content, cards and partitions as they began.
     */
    @Before
    fun logOut() {
        RequestProcessor().sessionToken = null
        // The process-wide presenter cache outlives a test's application: a dashboard presenter left
        // by an earlier test (its first load already tracked) would never run a launcher shortcut.
        com.lorvirio.alarmmobile.android.util.PresenterCache.clear()
        val sample = Customer.sample().systems.first().homeContent
        system.homeContent.eventMessage = sample.eventMessage
        system.homeContent.upsellOffer = sample.upsellOffer
        system.homeContent.tasks.apply { clear(); addAll(sample.tasks) }
        system.homeContent.hiddenTiles.clear()
        system.homeContent.tileOrder.clear()
        system.dashboardCards.apply { clear(); addAll(Customer.sample().systems.first().dashboardCards) }
        system.partitions.forEach { it.armingState = com.lorvirio.alarmmobile.stubs.server.ArmingState.DISARMED }
        server.receivedActions.clear()
    }

    private fun logIn(): AppDriver = AppDriver(server).launch()
        .type("login_edittext_username", "demo")
        .type("login_edittext_password", "demo-password")
        .tap("login_button_login")

    private fun AppDriver.string(id: Int, vararg args: Any): String = activity.getString(id, *args)

    /** On a phone's screen, the cards follow the drawer's tiles. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun dashboardShowsTheCardsOfTheDashboardReply() {
        val driver = logIn()
        val texts = driver.screenTexts()

        // The event message and the upsell offer, with their texts from their details requests.
        assertTrue("Storm season checklist" in texts)
        assertTrue("Add a doorbell camera" in texts)
        assertTrue("GetEventMessageDetails" in server.receivedActions)
        assertTrue("GetUpsellOfferDetails" in server.receivedActions)
        // Showing the message counts as a view.
        assertEquals(1, system.homeContent.eventMessage!!.views)
        // The weather card's first day, and the dealer's contact card.
        assertTrue("Today" in texts)
        assertTrue(driver.string(R.string.weather_card_high_temperature, 58) in texts)
        assertTrue("Call us any day from 8 am to 8 pm." in texts)

        // The message card: its title above its body, its button named, its dismiss button and the
        // panic message's close button shown.
        val messageTitle = driver.activity.findViewById<View>(R.id.card_message_title)
        val messageCard = messageTitle.parent as View
        assertTrue(messageTitle.bottom <= messageCard.findViewById<View>(R.id.card_message_body).top)
        assertTrue(driver.string(R.string.message_learn_more) in texts)
        assertTrue(messageCard.findViewById<View>(R.id.card_message_dismiss).width > 0)
        assertTrue(driver.activity.findViewById<View>(R.id.panic_messages_close_button).width > 0)

        // The sensors card lists the system's sensors, all on the card.
        fun shownTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is android.widget.TextView -> listOf(view.text.toString())
            view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun sensorsCard(view: View): View? = view.takeIf { it is com.lorvirio.alarmmobile.android.fragment.CardSensorsLayout }
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { sensorsCard(group.getChildAt(it)) } }
        val sensorsCardTexts = shownTexts(sensorsCard(driver.activity.window.decorView)!!)
        assertTrue("Kitchen Window" in sensorsCardTexts)
        assertFalse(driver.string(R.string.sensors_footer_more) in sensorsCardTexts)

        // The first card lies below the tiles, within the screen.
        fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
        // The severe weather card's alert is laid out on the card, below its header.
        val warning = driver.activity.findViewById<android.widget.TextView>(R.id.swa_card_warning)
        val weatherCard = generateSequence(warning.parent as View) { it.parent as? View }.first { it is CardSWALayout }
        assertEquals("Severe Thunderstorm Warning", warning.text.toString())
        assertTrue(warning.width > 0 && warning.height > 0)
        assertTrue(top(warning) > top(weatherCard) && top(warning) + warning.height <= top(weatherCard) + weatherCard.height)
        val tiles = driver.activity.findViewById<View>(R.id.dashboard_drawer_list)
        val firstCard = driver.activity.findViewById<RecyclerView>(R.id.dashboard_card_list).getChildAt(0)
        assertTrue(top(firstCard) >= top(tiles) + tiles.height)
        assertTrue(top(firstCard) < driver.activity.window.decorView.height)
    }

    @Test
    fun eventMessageIsDismissedThroughItsDialog() {
        val driver = logIn()
        // The message card comes first of the two message cards.
        driver.tap("card_message_dismiss")
        assertTrue(driver.string(R.string.event_message_dismiss_dialog_not_relevant) in driver.screenTexts())

        driver.tap(driver.string(R.string.tfa_dialog_submit))

        assertTrue("DismissEventMessage" in server.receivedActions)
        val message = system.homeContent.eventMessage!!
        assertTrue(message.dismissed)
        // The first choice, "not relevant", is not a dismissal for good.
        assertFalse(message.dismissedForGood)
        assertFalse("Storm season checklist" in driver.screenTexts())
    }

    /** Pulling the dashboard down shows the message the new reply names, not the one shown before. */
    @Test
    fun refreshedDashboardShowsItsNewEventMessage() {
        val driver = logIn()
        assertTrue("Storm season checklist" in driver.screenTexts())
        system.homeContent.eventMessage = HomeMessage(502, "Winter heating check", "Test your heating before the frost.")

        val swipe = driver.activity.findViewById<SwipeRefreshLayout>(R.id.dashboard_swipe_refresh)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        driver.settle()

        assertTrue(driver.screenTexts().toString(), "Winter heating check" in driver.screenTexts())
    }

    @Test
    fun messageWhoseImageDoesNotDecodeLeavesTheDashboard() {
        system.homeContent.eventMessage!!.imageBase64 = "bm90IGFuIGltYWdl"
        val driver = logIn()

        assertTrue("GetEventMessageDetails" in server.receivedActions)
        assertFalse("Storm season checklist" in driver.screenTexts())
        // The offer's card, whose image decodes, stays.
        assertTrue("Add a doorbell camera" in driver.screenTexts())
    }

    @Test
    fun refusedUpsellDismissalShowsTheError() {
        val driver = logIn()
        // The offer on show changes at the service, so the app's dismissal names one it no longer has.
        system.homeContent.upsellOffer = com.lorvirio.alarmmobile.stubs.server.HomeMessage(602, "Another offer", "Another body")
        val dismissButtons = driver.activity.window.decorView.let { root ->
            val found = ArrayList<android.view.View>()
            fun walk(view: android.view.View) {
                if (view.id == R.id.card_message_dismiss) found.add(view)
                if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(root)
            found
        }
        // The second message card is the offer.
        dismissButtons[1].performClick()
        driver.settle()
        driver.tap(driver.string(R.string.upsell_dismiss_dialog_not_interested))
        driver.tap(driver.string(R.string.tfa_dialog_submit))

        assertTrue("DismissUpsellOffer" in server.receivedActions)
        assertFalse(system.homeContent.upsellOffer!!.dismissed)
        assertEquals(driver.string(R.string.message_dismiss_error_toast), ShadowToast.getTextOfLatestToast())
        // The offer stays on the dashboard.
        assertTrue("Add a doorbell camera" in driver.screenTexts())
    }

    @Test
    fun drawerWebViewEntryOpensItsPage() {
        val driver = logIn()
        driver.tap(driver.string(R.string.navigation_drawer_open))
        driver.tap(driver.string(R.string.menu_automation))

        assertTrue((driver.activity as MainActivity).activeContentFragment is EmberWebViewFragment)
        assertTrue("GetWebViewUrl" in server.receivedActions)
    }

    /** A drawer's screen shows the drawer icon, whose tap opens the drawer again. */
    @Test
    fun drawerScreenOpensTheDrawer() {
        val driver = logIn()
        driver.tap(driver.string(R.string.navigation_drawer_open))
        driver.tap(driver.string(R.string.menu_locks))
        val main = driver.activity as MainActivity
        assertFalse(main.activeContentFragment!!.showBackArrow())

        driver.tap(driver.string(R.string.navigation_drawer_open))
        assertTrue(main.mainActivityBinding.drawerLayout!!.isDrawerOpen(androidx.core.view.GravityCompat.START))
    }

    @Test
    fun contactSupportEntryOpensTheSupportPage() {
        val driver = logIn()
        driver.tap(driver.string(R.string.navigation_drawer_open))
        driver.tap(driver.string(R.string.menu_support))

        assertTrue((driver.activity as MainActivity).activeContentFragment is EmberWebViewFragment)
        assertFalse(driver.string(R.string.feature_not_available) == ShadowToast.getTextOfLatestToast())
        assertTrue("GetWebViewUrl" in server.receivedActions)
    }

    /**
     * Job 32: the drawer's Discover entry lists the sections of the Discover micro-API (served over
     * HTTPS) with each section's first articles.
     */
    @Test
    fun discoverEntryListsTheArticleSections() {
        val driver = logIn()
        driver.tap(driver.string(R.string.navigation_drawer_open))
        driver.tap(driver.string(R.string.nav_discover))

        assertTrue((driver.activity as MainActivity).activeContentFragment is DiscoverFragment)
        val texts = driver.screenTexts()
        assertTrue("Get more from your system" in texts)
        assertTrue("Set up your first scene" in texts)
    }

    /**
     * A Discover article's holder that showed an Upsell item (black image, white text), bound again
     * to an article without a thumbnail, shows no image and its text in its own colour.
     */
    @Test
    fun discoverArticleHolderDropsTheUpsellLookForAnArticleWithoutImage() {
        val driver = logIn()
        driver.tap(driver.string(R.string.navigation_drawer_open))
        driver.tap(driver.string(R.string.nav_discover))
        val text = driver.activity.findViewById<TextView>(R.id.article_image_placeholder_text)
        val color = text.currentTextColor
        val list = generateSequence(text.parent) { it.parent }.filterIsInstance<RecyclerView>().first()
        val holder = list.findContainingViewHolder(text) as DiscoverArticleAdapterDelegate.DiscoverArticleViewHolder

        holder.bind(DiscoverArticleItem(altText = "Add a camera", articleId = "u-1", contentType = "Upsell"))
        holder.bind(DiscoverArticleItem(articleId = "a9", title = "Plain article", contentType = "article"))
        assertEquals(color, text.currentTextColor)
        assertEquals(null, holder.itemView.findViewById<ImageView>(R.id.article_image).drawable)
    }

    /**
     * Job 79: the business activity analytics card, named by the dashboard reply's card info, asks
     * for its rules' data (BaaDashboardCardData) and shows the system's rule card.
     */
    @Test
    @Config(qualifiers = "h3000dp")
    fun businessActivityAnalyticsCardShowsItsRuleCard() {
        val texts = logIn().screenTexts()
        assertTrue("BaaDashboardCardData" in server.receivedActions)
        assertTrue(texts.any { "Lobby entries" in it })
    }

    @Test
    fun businessHourCardShowsTheLatestOpening() {
        val driver = logIn()
        assertTrue(driver.screenTexts().any { "Opened by Dana" in it })
    }

    @Test
    fun tasksScreenListsOpenAndDoneTasks() {
        val driver = logIn()
        driver.tap(driver.string(R.string.card_tasks_title))

        assertTrue((driver.activity as MainActivity).activeContentFragment is TasksFragment)
        val texts = driver.screenTexts()
        assertTrue(driver.string(R.string.tasks_complete_header) in texts)
        assertTrue("Review your login information" in texts)
        assertTrue("GetTasks" in server.receivedActions)

        // Back on the dashboard, its cards show again.
        driver.back()
        assertTrue("Storm season checklist" in driver.screenTexts())
        assertTrue(driver.string(R.string.card_tasks_title) in driver.screenTexts())
    }

    /** Job 31: an open task, tapped on the tasks screen, is marked done through its dialog. */
    @Test
    fun taskIsMarkedDoneFromItsDialog() {
        val driver = logIn()
        driver.tap(driver.string(R.string.card_tasks_title))
        driver.tap("Create your first scene")
        driver.tap(driver.string(R.string.tasks_dialog_mark_complete))

        assertEquals(1, server.receivedActions.count { it == "SetTaskCompleted" })
        assertTrue(system.homeContent.tasks.first { it.taskId == 2 }.isCompleted)
        assertFalse(system.homeContent.tasks.first { it.taskId == 1 }.isCompleted)
    }

    /**
     * Job 72: the solar card shows today's output and production from the dashboard reply, with
     * the day's rating. The screen is tall enough for every card of the dashboard to be laid out.
     */
    @Test
    @Config(qualifiers = "h3000dp")
    fun solarCardShowsTodaysProductionAndRating() {
        val texts = logIn().screenTexts()
        assertTrue("3.2" in texts)
        assertTrue("10.2" in texts)
        assertTrue(texts.any { "High production today" in it })
    }

    /**
     * Without the solar permission the dashboard shows no solar card, though the reply holds its
     * data.
     */
    @Test
    @Config(qualifiers = "h3000dp")
    fun solarCardNeedsTheSolarPermission() {
        system.permissions.remove(com.lorvirio.alarmmobile.stubs.server.SolarActions.VIEW_SOLAR_USAGE)
        try {
            val driver = logIn()
            assertFalse(driver.string(R.string.solar) in driver.screenTexts())
        } finally {
            system.permissions[com.lorvirio.alarmmobile.stubs.server.SolarActions.VIEW_SOLAR_USAGE] =
                com.lorvirio.alarmmobile.stubs.server.PermissionLevel.READ
        }
    }

    /**
     * Job 144: the launcher sets up a scene widget; the set-up lists the system's scenes
     * (GetWidgetItems) and stores the widget with the scene the user picks.
     */
    @Test
    fun sceneWidgetIsSetUpWithTheChosenScene() {
        val driver = logIn()
        val app = driver.activity.application
        val widgetId = org.robolectric.Shadows.shadowOf(android.appwidget.AppWidgetManager.getInstance(app))
            .createWidget(WidgetProvider::class.java, R.layout.widget_icon)
        driver.launch(
            android.content.Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setPackage(app.packageName)
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        )
        assertTrue("GetWidgetItems" in server.receivedActions)
        val configureActivity = driver.activity
        driver.tap("Good Night")

        assertTrue(configureActivity.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(configureActivity).resultCode)
        val widget = com.lorvirio.alarmmobile.android.database.WidgetPreferencesAdapter(app).widgetMap[widgetId]
        assertEquals(11001L, widget?.sceneId)
        assertEquals(system.customerId, widget?.customerId)
    }

    /**
     * Job 145: the app opened from a security launcher shortcut (arm away) arms the partition
     * once the user has logged in and the dashboard is in.
     */
    @Test
    fun securityShortcutArmsThePartitionAfterLogin() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val shortcut = com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.SecurityShortcutDetails(
            0, system.customerId, 0, "Arm Away", system.partitions.first().partitionId,
            com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithValidArmingOptions(
                com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum.ARM_AWAY
            ),
            com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithInvalidArmingOptions(),
        )
        AppDriver(server).launch(shortcut.getIntent(app))
            .type("login_edittext_username", "demo")
            .type("login_edittext_password", "demo-password")
            .tap("login_button_login")

        assertTrue(server.receivedActions.toString(), "SendArmingCommandForPartitions" in server.receivedActions)
        assertEquals(com.lorvirio.alarmmobile.stubs.server.ArmingState.ARMED_AWAY, system.partitions.first().armingState)
    }

    /**
     * A security shortcut whose partition the system no longer has sends no arming command.
     */
    @Test
    fun securityShortcutOfAPartitionNoLongerThereSendsNoCommand() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val shortcut = com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.SecurityShortcutDetails(
            0, system.customerId, 0, "Arm Away", system.partitions.maxOf { it.partitionId } + 1,
            com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithValidArmingOptions(
                com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum.ARM_AWAY
            ),
            com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithInvalidArmingOptions(),
        )
        AppDriver(server).launch(shortcut.getIntent(app))
            .type("login_edittext_username", "demo")
            .type("login_edittext_password", "demo-password")
            .tap("login_button_login")

        assertFalse(server.receivedActions.toString(), "SendArmingCommandForPartitions" in server.receivedActions)
    }

    /**
     * The edit screen's add/remove button in the row titled [title].
     */
    private fun AppDriver.tapAddRemoveOf(title: String) {
        val row = activity.window.decorView.let { root ->
            fun find(view: android.view.View): android.view.View? {
                if (view is android.widget.TextView && view.id == R.id.title && view.text.toString() == title) return view.parent as android.view.View
                if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
                return null
            }
            find(root)
        } ?: error("no row $title")
        row.findViewById<android.view.View>(R.id.add_remove_icon).performClick()
        settle()
    }

    @Test
    fun editDashboardHidesAndMovesCards() {
        val driver = logIn()
        driver.tap(driver.string(R.string.add_cards_title))

        assertTrue((driver.activity as MainActivity).activeContentFragment is NewEditDashboardFragment)
        val texts = driver.screenTexts()
        assertTrue(driver.string(R.string.dashboard_cards) in texts)
        assertTrue(driver.string(R.string.weather_card_title) in texts)

        // Hiding the contact card puts it under the hidden cards; saving sends the new choice.
        driver.tapAddRemoveOf(driver.string(R.string.menu_contact_us))
        driver.tap(driver.string(R.string.save))

        assertTrue("SetDashboardCardSettings" in server.receivedActions)
        val cards = system.dashboardCards
        assertFalse(cards.first { it.cardType == com.lorvirio.alarmmobile.stubs.server.DashboardCard.CONTACT_US }.isSelected)
        assertFalse((driver.activity as MainActivity).activeContentFragment is NewEditDashboardFragment)
        // Back on the dashboard, its cards show without the hidden one.
        assertTrue("Storm season checklist" in driver.screenTexts())
        assertFalse("Call us any day from 8 am to 8 pm." in driver.screenTexts())
        // The hidden card now comes after the other editable ones; the cards the user can't change
        // (the security card first, the tasks card last) keep their places.
        val order = cards.map { it.cardType }
        assertEquals(com.lorvirio.alarmmobile.stubs.server.DashboardCard.SECURITY, order.first())
        assertEquals(com.lorvirio.alarmmobile.stubs.server.DashboardCard.TASKS, order.last())
        assertTrue(order.indexOf(com.lorvirio.alarmmobile.stubs.server.DashboardCard.CONTACT_US) > order.indexOf(com.lorvirio.alarmmobile.stubs.server.DashboardCard.WEATHER))
    }

    /**
     * Job 26: the tile drawer's "Edit Home Screen" tile opens the tile editor, which lists the
     * system's tiles from the dashboard reply's tile settings (the lock among them).
     */
    @Test
    fun editHomeScreenTileOpensTheTileEditor() {
        val driver = logIn()
        driver.tap(driver.string(R.string.dashboard_edit_tile))

        val editor = (driver.activity as MainActivity).activeContentFragment
        assertTrue(editor is com.lorvirio.alarmmobile.android.feature.editdashboard.ui.AdtEditDashboardFragment)
        val tiles = editor!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        val names = (0 until tiles.childCount).map { tiles.getChildAt(it).findViewById<android.widget.TextView>(R.id.adt_tile_description)?.text?.toString() }
        assertTrue(names.toString(), "Front Door" in names)
    }

    /** Settles the app until [condition] holds, for at most ten seconds. */
    private fun AppDriver.waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) settle()
        assertTrue("condition not met in time", condition())
    }

    /**
     * Job 40: while the partition is in alarm (alarm mode on), the assessment card shows the events
     * since the alarm began, not those before it, and the verbal verification code, from the
     * dashboard reply's assessment info.
     */
    @Test
    @Config(qualifiers = "h3000dp")
    fun alarmAssessmentCardShowsTheEventsSinceTheAlarm() {
        val partition = system.partitions.first()
        partition.alarms.add(PartitionAlarm("2026-12-16T05:00:00", "Burglary"))
        val before = SystemEvent(9101, "2026-12-16T04:50:00", 9, "Closed", 11, "Back Door")
        val since = SystemEvent(9102, "2026-12-16T05:00:05", 15, "Opened", 12, "Front Door Sensor")
        system.events.addAll(listOf(before, since))
        system.verbalVerificationCode = "BLUEBIRD"
        DebugFeatureFlags.useAlarmMode = true
        try {
            val driver = logIn()
            driver.waitFor { driver.string(R.string.alarm_assessment_verbal_passcode, "BLUEBIRD") in driver.screenTexts() }
            val texts = driver.screenTexts()
            assertTrue("Front Door Sensor" in texts)
            assertFalse("Back Door" in texts)
        } finally {
            DebugFeatureFlags.useAlarmMode = false
            partition.alarms.clear()
            system.events.removeAll(listOf(before, since))
            system.verbalVerificationCode = ""
        }
    }

    /**
     * Job 40: an image upload reported a moment ago is still awaited when the assessment card reads
     * its events (so the card polls on), while one reported ten minutes ago is given up.
     */
    @Test
    @Config(qualifiers = "h3000dp")
    fun alarmAssessmentCardKeepsAwaitingARecentUploadAndGivesUpAnOldOne() {
        val partition = system.partitions.first()
        partition.alarms.add(PartitionAlarm("2026-12-16T05:00:00", "Burglary"))
        system.verbalVerificationCode = "BLUEBIRD"
        val gmt = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("GMT") }
        val recent = gmt.format(java.util.Date())
        val old = gmt.format(java.util.Date(System.currentTimeMillis() - 10 * 60 * 1000))
        AlarmModeHelperImpl.addPendingUpload(recent)
        AlarmModeHelperImpl.addPendingUpload(old)
        DebugFeatureFlags.useAlarmMode = true
        try {
            val driver = logIn()
            driver.waitFor { driver.string(R.string.alarm_assessment_verbal_passcode, "BLUEBIRD") in driver.screenTexts() }
            assertTrue(AlarmModeHelperImpl.hasPendingUploads())
            AlarmModeHelperImpl.removePendingUpload(recent)
            assertFalse(AlarmModeHelperImpl.hasPendingUploads())
        } finally {
            DebugFeatureFlags.useAlarmMode = false
            AlarmModeHelperImpl.clearParams()
            partition.alarms.clear()
            system.verbalVerificationCode = ""
        }
    }

    /**
     * Job 30: a system whose card settings hold no card the user may arrange shows the no-cards
     * card, which opens the support page.
     */
    @Test
    fun noCardsCardOpensTheSupportPage() {
        system.dashboardCards.forEach { it.isUserEditable = false }
        val driver = logIn()
        driver.tap(driver.string(R.string.card_contact_service_provider))

        assertTrue((driver.activity as MainActivity).activeContentFragment is EmberWebViewFragment)
        assertTrue("GetWebViewUrl" in server.receivedActions)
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
