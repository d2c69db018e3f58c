package com.lorvirio.alarmmobile.android

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.activity.PasscodeLockActivity
import com.lorvirio.alarmmobile.android.feature.auth.login.LoginActivity
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment
import com.lorvirio.alarmmobile.android.feature.locks.ui.fragment.LocksFragmentV2
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.stubs.server.AppDriver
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start's jobs (bootstrap, login, refused password, two-factor code, dashboard, drawer,
 * logout), each run from the launcher through the app's own classes against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
// Native graphics also gives these tests their own sandbox, so the app's statics (the request
// queue and its server URL) start fresh, as in a new process.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartJobsTest {

    private val server: StandInServer
        get() = sharedServer

    /**
     * The request queue, like the app's, lives for the whole process: every test starts logged
     * out, against the one stand-in, with a customer that needs no second factor.
     */
    @Before
    fun logOut() {
        RequestProcessor().sessionToken = null
        server.customer.twoFactorRequired = false
        server.receivedActions.clear()
    }

    private fun logIn(password: String = "demo-password"): AppDriver = AppDriver(server).launch()
        .type("login_edittext_username", "demo")
        .type("login_edittext_password", password)
        .tap("login_button_login")

    @Test
    fun bootstrapRunsTheApplicationAndOpensTheLauncher() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AlarmMobile)
        // onCreate created the installation and two-factor ids it keeps from then on.
        val sessionInfo = (app as AlarmMobile).sessionInfoAdapter
        assertFalse(sessionInfo.getInstallationUid().isNullOrEmpty())
        assertFalse(sessionInfo.getTfaUid().isNullOrEmpty())

        assertTrue(AppDriver(server).launch().activity is LoginActivity)
    }

    @Test
    fun loginOpensTheMainScreenWithTheSession() {
        val driver = logIn()

        assertTrue(driver.activity is MainActivity)
        assertEquals("UberLogin", server.receivedActions.first())
        assertFalse(RequestProcessor().sessionToken.isNullOrEmpty())
    }

    @Test
    fun liveSocketThatTheServerClosesIsOpenedAgain() {
        val driver = logIn()
        repeat(5) { if (server.openSockets.isEmpty()) driver.settle() }
        val first = server.openSockets.first()
        first.close(1000, null)
        repeat(5) { if (server.openSockets.none { it !== first }) driver.settle() }
        assertTrue(server.openSockets.any { it !== first })
    }

    @Test
    fun wrongOrEmptyPasswordIsRefused() {
        val refusal = RuntimeEnvironment.getApplication().getString(R.string.passcode_login_dialog_bad_credentials)

        val wrong = logIn(password = "wrong")
        assertTrue(wrong.activity is LoginActivity)
        assertTrue(refusal in wrong.screenTexts())

        val empty = wrong.type("login_edittext_password", "").tap("login_button_login")
        assertTrue(empty.activity is LoginActivity)
        assertTrue(refusal in empty.screenTexts())
        assertTrue(RequestProcessor().sessionToken.isNullOrEmpty())
    }

    @Test
    fun twoFactorCodeIsAskedForAndOpensTheSession() {
        server.customer.twoFactorRequired = true
        val driver = logIn()
        // The code dialog is up and the main screen waits for it.
        assertTrue(driver.activity is LoginActivity)

        val submit = driver.activity.getString(R.string.tfa_dialog_submit)
        // A wrong code, then a new one asked for: the dialog asks again and the session stays open.
        driver.type("tfa_dialog_code", "000000").tap(submit)
        // The dialog that asks again says why.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tfa_dialog_message)
        assertTrue(message.text.toString(), message.isShown && message.text.startsWith("The code is not correct."))
        driver.tap("tfa_dialog_missing_code")
        assertTrue("SendTwoFactorCode" in server.receivedActions)
        driver.type("tfa_dialog_code", "@code").tap(submit)

        assertTrue(driver.activity is MainActivity)
        assertTrue("Disarmed" in driver.screenTexts())
        assertTrue("SubmitTwoFactorChallengeCode" in server.receivedActions)
    }

    @Test
    fun dashboardShowsTheSystemFromTheDashboardReply() {
        val driver = logIn()
        val main = driver.activity as MainActivity

        assertTrue(main.activeContentFragment is AdtDashboardFragment)
        // The partition's state and the lock's tile of the stand-in's system are on the dashboard.
        val texts = driver.screenTexts()
        assertTrue("Disarmed" in texts)
        assertTrue("Front Door" in texts)
        // ...and drawn where a person sees them: laid out with a size, not clipped away, as is the
        // toolbar's title.
        val decor = driver.activity.window.decorView
        assertTrue(shownWhole(decor, "Disarmed"))
        assertTrue(shownWhole(driver.activity.findViewById(R.id.toolbar_layout), driver.activity.getString(R.string.menu_home)))

        // Pulling the dashboard down asks for it again.
        server.receivedActions.clear()
        val swipe = driver.activity.findViewById<SwipeRefreshLayout>(R.id.dashboard_swipe_refresh)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        driver.settle()
        assertTrue("GetDashboard" in server.receivedActions)

        // A device's card opens its dialog.
        driver.tap("Front Door")
        assertTrue(driver.activity.getString(R.string.unlock) in driver.screenTexts())
    }

    @Test
    fun lockCardUnlocksTheLockThroughItsDialog() {
        val driver = logIn()
        driver.tap("Front Door")
        driver.tap(driver.activity.getString(R.string.unlock))

        assertTrue("LockUnlockLocks" in server.receivedActions)
        // 3 is unlocked.
        assertEquals(3, server.customer.systems.first().locks.first().status)
        // The uber poll answers the new state, and the lock's tile leaves "Unlocking…" for it.
        val unlocked = driver.activity.getString(R.string.unlocked)
        repeat(10) { if (unlocked !in driver.screenTexts()) driver.settle() }
        assertTrue("UberPoll" in server.receivedActions)
        assertTrue(unlocked in driver.screenTexts())
        assertFalse(driver.activity.getString(R.string.unlocking) in driver.screenTexts())
        // Opened again, the overlay offers the command for the state the card shows.
        driver.tap("card_locks_pager/Front Door")
        assertFalse(driver.activity.getString(R.string.unlock) in driver.screenTexts())
        driver.tap(driver.activity.getString(R.string.lock))
        assertEquals(2, server.customer.systems.first().locks.first().status)
    }

    @Test
    fun drawerOpensWithTheMenuEntries() {
        val driver = logIn()
        val open = driver.activity.getString(R.string.navigation_drawer_open)
        driver.tap(open)

        val drawer = driver.activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        assertTrue(drawer.isDrawerOpen(Gravity.START))

        // An entry opens its feature's screen.
        driver.tap(driver.activity.getString(R.string.menu_locks))
        assertTrue((driver.activity as MainActivity).activeContentFragment is LocksFragmentV2)
    }

    @Test
    fun unlockingTheAppLockGoesOnWithTheScreenUnderIt() {
        val driver = logIn()
        (driver.activity.application as AlarmMobile).sessionInfoAdapter.setPasscode("2468")
        driver.backgroundAndReturn()
        assertTrue(driver.activity is PasscodeLockActivity)

        // The lock ends with the right passcode; the main screen under it takes the next tap.
        driver.type("passcode_lock_edit", "2468").tap("passcode_lock_unlock_button")
        driver.tap(driver.activity.getString(R.string.navigation_drawer_open))
        assertTrue(driver.activity is MainActivity)
        assertTrue(driver.activity.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.START))
    }

    @Test
    fun manageNotificationsAddButtonShowsItsWord() {
        val driver = logIn()
        driver.tap(driver.activity.getString(R.string.navigation_drawer_open))
        driver.tap(driver.activity.getString(R.string.menu_push))
        // The round add button's glyph is placeholder art: its word stands beside it and takes its tap.
        assertTrue(driver.screenTexts().toString(), driver.activity.getString(R.string.add_notification) in driver.screenTexts())
    }

    @Test
    fun logoutEndsTheSessionAndReturnsToLogin() {
        val driver = logIn()
        driver.tap(driver.activity.getString(R.string.navigation_drawer_open))
        driver.tap(driver.activity.getString(R.string.menu_logout))

        assertTrue(driver.activity is LoginActivity)
        assertTrue("EndSession" in server.receivedActions)
        assertTrue(RequestProcessor().sessionToken.isNullOrEmpty())
    }

    /** Whether the first view under [root] showing [text] is on screen whole, with a size. */
    private fun shownWhole(root: View, text: String): Boolean {
        fun find(view: View): TextView? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val label = find(root) ?: return false
        val shown = Rect()
        return label.width > 0 && label.getGlobalVisibleRect(shown) && shown.width() >= label.width && shown.height() >= label.height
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
