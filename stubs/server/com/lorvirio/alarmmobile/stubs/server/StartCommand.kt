// Start command: runs the app from its launcher under Robolectric against the stand-in of the web
// service (StandInServer), following the steps it is given. A local driver, not part of the app.
package com.lorvirio.alarmmobile.stubs.server

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import com.lorvirio.alarmmobile.android.AlarmMobileSettings
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.bluetooth.common.permission.BluetoothPermissions

import java.io.File
import java.util.TimeZone

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView

/**
 * Follows the steps of the "steps" property, separated by ";":
 *
 *  - `type:ID=TEXT`  types TEXT into the field whose id is ID (or whose hint is ID);
 *  - `tap:LABEL`     taps the view showing LABEL, or whose id or content description is LABEL;
 *  - `back`          presses back;
 *  - `relaunch`      starts the app again from its launcher, as after its process ended;
 *  - `background`    sends the app to the background and brings it back (home, then recent apps);
 *  - `allow`         plays the phone system's part: turns Bluetooth and location on and grants
 *                    each permission the app asks for (the emulated phone starts with Bluetooth
 *                    off and no permission granted);
 *  - `push:...`, `notification:LABEL`  a push and its buttons (see [PushSteps]).
 *
 * The property intent=URL launches the app from that link (as a browser would hand it over) instead
 * of the launcher; flags=NAME,... turns on those debug feature flags (e.g. showChatbot) first;
 * qualifiers=... runs it with those resource qualifiers (+land-desk: a docked panel tablet).
 * TEXT `@code` stands for the two-factor code the stand-in last sent; with the property
 * twoFactor=true the stand-in's customer needs that second factor at login; moreSystems=true gives
 * it a second system and an enterprise group (see [Customer.addMoreSystems]); wizard=onboarding or
 * migration names that wizard in the login reply; careReceiver=new or password makes the login a
 * care receiver's on a phone new to them, or whose session is kept with the password;
 * permissionsGranted=true grants the app's permissions first (Bluetooth stays off). After the launch and
 * after each step the texts on the screen are printed and a PNG of the screen is saved under the
 * "shots" folder (default target/shots).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The JDK's own TLS serves the stand-in's micro-API routes (Conscrypt cannot start its handshake here).
@ConscryptMode(ConscryptMode.Mode.OFF)
class StartCommand {

    private val shots = File(System.getProperty("shots") ?: "target/shots")
    private var lastToast: CharSequence? = null

    @Test
    fun run() {
        server.use { server ->
            server.customer.twoFactorRequired = System.getProperty("twoFactor") == "true"
            // moreSystems=true: a second system, an enterprise group and the drawer entries the sample
            // leaves out; morePermissions=true: those entries alone, on the one system (Link a System).
            if (System.getProperty("moreSystems") == "true") server.customer.addMoreSystems()
            else if (System.getProperty("morePermissions") == "true") server.customer.addMorePermissions()
            // wizard=onboarding|migration: the login reply names the new-user setup, or the settings migration.
            System.getProperty("wizard")?.let { server.customer.engagement.wizards.state = mapOf("onboarding" to WizardState.ONBOARDING, "migration" to WizardState.MIGRATE_READY).getValue(it) }
            // careReceiver=new|password: the login is a care receiver's, on a phone new to them (their
            // onboarding) or whose session is kept with the password.
            System.getProperty("careReceiver")?.let {
                server.customer.engagement.wizards.careReceiverId = CARE_RECEIVER_ID
                server.customer.engagement.wizards.careReceiverDeviceStatus = mapOf("new" to 1, "password" to 2).getValue(it)
            }
            // permissionsGranted=true: the person allowed earlier the permissions the manifest names and the
            // Bluetooth ones a camera's setup asks for; Bluetooth stays off.
            if (System.getProperty("permissionsGranted") == "true") RuntimeEnvironment.getApplication().let { app ->
                shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty())
                shadowOf(app).grantPermissions(*BluetoothPermissions.bleCentralPermissions.flatMap { it.getPermissionNames().toList() }.toTypedArray())
            }
            // The phone is in the house: its clock shows the time of the customer's system.
            TimeZone.setDefault(TimeZone.getTimeZone(server.customer.defaultSystem.timeZone))
            // View animations run as drawn, as on a device (a polling pulse's steps start one another).
            ShadowView.setUseRealViewAnimations(true)
            println("stand-in: ${server.serverUrl}")
            // flags=showChatbot,... turns on the debug feature flags named, as the debug build's menu does.
            System.getProperty("flags").orEmpty().split(",").filter { it.isNotBlank() }.forEach { flag ->
                DebugFeatureFlags::class.java.getMethod("set" + flag.trim().replaceFirstChar { it.uppercase() }, Boolean::class.javaPrimitiveType)
                    .invoke(DebugFeatureFlags, true)
            }
            // endedAlarm=DESCRIPTION,DISARMED_BY: the system's last alarm ended now (its recap is due).
            System.getProperty("endedAlarm")?.split(",")?.let { (what, by) -> server.customer.systems.first().alarmModeArea.recordEndedAlarm(what, by) }
            // inAlarm=DESCRIPTION,DEVICE,EVENT: the partition is in alarm from now, DEVICE reporting EVENT (alarm assessment).
            System.getProperty("inAlarm")?.split(",")?.let { (what, device, event) -> AlarmAssessmentActions.startAlarm(server.customer.systems.first(), what, device, event) }
            // qualifiers=+land-desk runs the app as a device with those resource qualifiers (a
            // panel tablet is docked: desk mode).
            System.getProperty("qualifiers")?.let { RuntimeEnvironment.setQualifiers(it) }
            // intent=URL launches the app from a link instead of the launcher.
            val link = System.getProperty("intent")?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            val driver = AppDriver(server).launch(link)
            report(driver, 0, "launch")

            val steps = (System.getProperty("steps") ?: "").split(";").map { it.trim() }.filter { it.isNotEmpty() }
            steps.forEachIndexed { index, step ->
                println("> $step")
                when {
                    step == "back" -> driver.back()
                    // relaunch: the app started again from its launcher, keeping what it stored, not its process.
                    step == "relaunch" -> driver.relaunch()
                    // background: the home key, then the app reopened from the recent apps.
                    step == "background" -> driver.backgroundAndReturn()
                    // allow: the system's part (Bluetooth and location on, each permission asked granted).
                    step == "allow" -> driver.allow()
                    // tv: the TV's launcher starts the app (its camera wall), with the session a login left.
                    step == "tv" -> driver.launchTv()
                    step.startsWith("type:") -> {
                        val (target, text) = step.removePrefix("type:").split("=", limit = 2)
                            .let { it[0] to it.getOrElse(1) { "" } }
                        driver.type(target, text)
                    }
                    step.startsWith("tap:") -> driver.tap(step.removePrefix("tap:"))
                    step.startsWith("done:") -> driver.done(step.removePrefix("done:"))
                    step.startsWith("push:") -> PushSteps.push(step.removePrefix("push:"), server).also { driver.settle() }
                    step.startsWith("notification:") -> PushSteps.tapNotificationButton(step.removePrefix("notification:")).also { driver.settle() }
                    step.startsWith("hold:") -> HoldStep.hold(driver, step.removePrefix("hold:"))
                    else -> error("unknown step: $step")
                }
                report(driver, index + 1, step)
            }
            println("actions received by the stand-in: ${server.receivedActions}")
        }
    }

    companion object {
        private lateinit var server: StandInServer

        /** The care receiver the careReceiver property makes the login. */
        private const val CARE_RECEIVER_ID = 5900

        /**
         * The app reads the server URL once, while the application starts, so the stand-in is up
         * and named before Robolectric creates the application.
         */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StandInServer().start()
            System.setProperty(AlarmMobileSettings.SERVER_URL_PROPERTY, server.serverUrl)
        }
    }

    private fun report(driver: AppDriver, index: Int, step: String) {
        // A screen that finished itself within the step leaves the one the driver goes on with.
        driver.goOnWithTheScreenLeft()
        println("== screen after $step: ${driver.activity.javaClass.simpleName}")
        driver.screenTexts().forEach { println("   $it") }
        PushSteps.shown().forEach { println("   notification: $it") }
        val toast = ShadowToast.getTextOfLatestToast()
        if (toast != null && toast != lastToast) {
            println("   toast: $toast")
            lastToast = toast
        }
        val file = File(shots, "step-%02d.png".format(index))
        driver.saveScreenshot(file)
        println("   screenshot: ${file.path}")
    }
}
