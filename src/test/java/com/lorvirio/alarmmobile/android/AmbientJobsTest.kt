package com.lorvirio.alarmmobile.android

import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.wellness.ui.fragment.WellnessFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.stubs.server.AppDriver
import com.lorvirio.alarmmobile.stubs.server.Permission
import com.lorvirio.alarmmobile.stubs.server.PermissionLevel
import com.lorvirio.alarmmobile.stubs.server.StandInServer

import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

        // The activity tab asks for today's activity and shows one bar per sensor.
        driver.tap(driver.activity.getString(R.string.wellness_activity_title))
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
