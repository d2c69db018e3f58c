package com.lorvirio.alarmmobile.android

import android.content.Context
import android.content.Intent
import android.content.res.Configuration

import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import androidx.car.app.model.MessageTemplate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.lorvirio.alarmmobile.android.feature.auto.AlarmCarSession
import com.lorvirio.alarmmobile.android.feature.auto.screen.AlarmCarDeviceScreen
import com.lorvirio.alarmmobile.android.feature.auto.screen.AlarmCarLoginScreen
import com.lorvirio.alarmmobile.android.feature.auto.screen.ExcludedDevicesMessageScreen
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
        server.customer.twoFactorRequired = false
        server.receivedActions.clear()
    }

    private fun logIn(rememberMe: Boolean = false): AppDriver = AppDriver(server).launch()
        .type("login_edittext_username", "demo")
        .type("login_edittext_password", "demo-password")
        .apply { if (rememberMe) tap("login_checkbox_remember_me") }
        .tap("login_button_login")

    private fun openFromDrawer(driver: AppDriver, entry: Int): AppDriver {
        driver.tap(driver.activity.getString(R.string.navigation_drawer_open))
        return driver.tap(driver.activity.getString(entry))
    }

    private val places get() = server.customer.systems.first().places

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
