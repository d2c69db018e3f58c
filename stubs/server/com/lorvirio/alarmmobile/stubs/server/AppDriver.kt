// Drives the app under Robolectric as a user would, for the start command and the start's tests:
// a local test driver, not part of the app.
package com.lorvirio.alarmmobile.stubs.server

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.AlarmMobileSettings

import java.io.File
import java.time.Duration

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the stand-in, points the app's server setting at it and launches the activity the
 * manifest names for MAIN/LAUNCHER. The steps follow the activities the app starts and run the
 * main looper while the stand-in's replies come in.
 */
class AppDriver(val server: StandInServer) {

    private var controller: ActivityController<out Activity>? = null

    val activity: Activity
        get() = requireNotNull(controller).get()

    fun launch(): AppDriver {
        AlarmMobileSettings.setServerUrl(server.serverUrl)
        val app = RuntimeEnvironment.getApplication()
        val launcher = requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
            "no MAIN/LAUNCHER activity in the manifest"
        }
        start(launcher)
        return this
    }

    /**
     * Launches the app with [intent] (a launcher shortcut's), as the launcher does.
     */
    fun launch(intent: Intent): AppDriver {
        AlarmMobileSettings.setServerUrl(server.serverUrl)
        start(intent)
        return this
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(requireNotNull(intent.component).className) as Class<Activity>
        controller = Robolectric.buildActivity(cls, intent).setup()
        settle()
    }

    /**
     * Runs the main looper until the app is idle, following any activity it starts.
     */
    fun settle() {
        repeat(SETTLE_ROUNDS) {
            // The main looper's clock moves on with real time, so animations and delays run out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SETTLE_SLEEP_MS))
            drawFrame()
            val next = shadowOf(activity).nextStartedActivity
            if (next?.component != null) {
                val previous = controller
                start(next)
                if (previous?.get()?.isFinishing == true) {
                    previous.pause().stop().destroy()
                }
                return
            }
            Thread.sleep(SETTLE_SLEEP_MS)
        }
    }

    /**
     * Draws the screen once, as the device's renderer does each frame; views that move on while
     * drawn (the drawer's slide) advance with it.
     */
    private fun drawFrame() {
        val root = activity.window.decorView
        if (root.width > 0 && root.height > 0) {
            root.draw(Picture().beginRecording(root.width, root.height))
        }
    }

    /**
     * Types [text] into the field whose id (or hint) is [target]; "@code" stands for the
     * two-factor code the stand-in last sent.
     */
    fun type(target: String, text: String): AppDriver {
        val field = findView(target) { it is EditText } as? EditText ?: error("no field $target on screen")
        field.requestFocus()
        field.setText(if (text == "@code") server.customer.twoFactorCode else text)
        settle()
        return this
    }

    /**
     * Taps the view that shows [target], or whose id or content description is [target].
     */
    fun tap(target: String): AppDriver {
        val view = findView(target) { true } ?: scrollTo(target) ?: error("nothing shows \"$target\" on screen")
        clickableAncestor(view).performClick()
        settle()
        return this
    }

    fun back(): AppDriver {
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        settle()
        return this
    }

    /**
     * The texts on the screen, dialogs included, passwords as dots.
     */
    fun screenTexts(): List<String> = roots().flatMap { root ->
        visibleViews(root).filterIsInstance<TextView>().mapNotNull { view ->
            when {
                view is EditText && view.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD != 0 ->
                    "•".repeat(view.text.length)
                view is EditText -> view.text.toString().ifEmpty { view.hint?.let { "($it)" } ?: "" }
                else -> view.text?.toString().orEmpty()
            }.trim().takeIf { it.isNotEmpty() }
        }
    }

    fun saveScreenshot(file: File) {
        val root = activity.window.decorView
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun roots(): List<View> {
        val dialogs: List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }
        return listOf(activity.window.decorView) + dialogs.mapNotNull { it.window?.decorView }
    }

    private fun findView(target: String, accept: (View) -> Boolean): View? {
        // The topmost window (the last dialog shown) is searched first.
        for (root in roots().reversed()) {
            val views = visibleViews(root)
            views.firstOrNull { accept(it) && idName(it) == target }?.let { return it }
            views.firstOrNull { accept(it) && it is TextView && it.text?.toString()?.trim().equals(target, ignoreCase = true) }
                ?.let { return it }
            views.firstOrNull { accept(it) && it is EditText && it.hint?.toString().equals(target, ignoreCase = true) }
                ?.let { return it }
            views.firstOrNull { accept(it) && it.contentDescription?.toString().equals(target, ignoreCase = true) }
                ?.let { return it }
        }
        return null
    }

    /**
     * Scrolls the lists on screen (the topmost window's first), as a person does, until one shows
     * [target]; null when none does.
     */
    private fun scrollTo(target: String): View? {
        for (root in roots().reversed()) {
            for (list in visibleViews(root).filterIsInstance<RecyclerView>()) {
                list.scrollToPosition(0)
                do {
                    shadowOf(Looper.getMainLooper()).idle()
                    drawFrame()
                    findView(target) { true }?.let { return it }
                    val scrolled = list.canScrollVertically(1)
                    list.scrollBy(0, list.height.coerceAtLeast(1))
                } while (scrolled)
            }
        }
        return null
    }

    private fun clickableAncestor(view: View): View {
        var current: View? = view
        while (current != null) {
            if (current.isClickable) return current
            current = current.parent as? View
        }
        return view
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun visibleViews(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            out.add(view)
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
        }
        walk(root)
        return out
    }

    private companion object {
        const val SETTLE_ROUNDS = 60
        const val SETTLE_SLEEP_MS = 50L
    }
}
