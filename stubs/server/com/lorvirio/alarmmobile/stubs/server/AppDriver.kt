// Drives the app under Robolectric as a user would, for the start command and the start's tests:
// a local test driver, not part of the app.
package com.lorvirio.alarmmobile.stubs.server

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Picture
import android.graphics.Point
import android.location.LocationManager
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.AlarmMobile
import com.lorvirio.alarmmobile.android.AlarmMobileSettings
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.PresenterCache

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

    /** Every activity this driver started, so that [close] ends those still running. */
    private val started = mutableListOf<ActivityController<out Activity>>()

    val activity: Activity
        get() = requireNotNull(controller).get()

    fun launch(link: Intent? = null): AppDriver {
        AlarmMobileSettings.setServerUrl(server.serverUrl)
        val app = RuntimeEnvironment.getApplication()
        // A link opens the activity whose intent filter takes it, as the system would.
        val launcher = link?.apply { component = requireNotNull(resolveActivity(app.packageManager)) { "no activity takes $data" } }
            ?: requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
            "no MAIN/LAUNCHER activity in the manifest"
        }
        start(launcher)
        return this
    }

    /**
     * Starts the app as a TV's launcher does, keeping the session a login left: the launcher lists
     * the activities that take its leanback intent and starts the one it shows by name.
     */
    fun launchTv(): AppDriver {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(app.packageName)
        val entry = requireNotNull(app.packageManager.queryIntentActivities(intent, 0).firstOrNull()) { "no leanback entry in the manifest" }
        return launch(intent.setClassName(entry.activityInfo.packageName, entry.activityInfo.name))
    }

    /** The activities started at once with each one, waiting beneath it (the one just beneath first). */
    private val waiting = mutableMapOf<ActivityController<out Activity>, List<Intent>>()

    private fun start(intent: Intent, beneath: List<Intent> = emptyList()) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(requireNotNull(intent.component).className) as Class<Activity>
        controller = Robolectric.buildActivity(cls, intent).setup().also { started += it; waiting[it] = beneath }
        settle()
    }

    /**
     * Ends the activities still running, as the end of the app's process would: their screens let go
     * of their presenters, which would otherwise go on answering the replies of a later test's app.
     */
    fun close() {
        started.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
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
                // Activities started at once stack up: the last one started is on top, on screen
                // (Robolectric hands it out first); the ones started before it wait beneath.
                val beneath = generateSequence { shadowOf(activity).nextStartedActivity }.filter { it.component != null }.toList()
                val previous = controller
                start(next, beneath)
                if (previous?.get()?.isFinishing == true) {
                    previous.pause().stop().destroy()
                }
                return
            }
            Thread.sleep(SETTLE_SLEEP_MS)
        }
    }

    /**
     * Goes on with the screen left when the one on screen finished itself in the step before (it
     * stays the driver's within that step): one started with it and waiting beneath it (the main
     * screen under the password page or a wizard the login opened) is created now, as the system
     * does; a screen that ended with its result (the app lock's unlock, a wizard's end) or that a
     * tap on it closed (the live view's Close) hands back to the screen under it, as back does.
     * One that closes on its own, with no result (the panel tablet's keypad once its delay ran
     * out), stays on screen.
     */
    fun goOnWithTheScreenLeft(): AppDriver {
        val finished = requireNotNull(controller)
        if (!activity.isFinishing) return this
        val beneath = waiting[finished].orEmpty()
        val under = started.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed }
        when {
            beneath.isNotEmpty() -> start(beneath.first(), beneath.drop(1))
            under != null && (shadowOf(activity).resultCode == Activity.RESULT_OK || activity === closedByTap) -> controller = under
            else -> return this
        }
        finished.pause().stop().destroy()
        settle()
        return this
    }

    /** The screen the last tap closed, as the tap left it finishing. */
    private var closedByTap: Activity? = null

    /**
     * Draws the screen once, as the device's renderer does each frame; views that move on while
     * drawn (the drawer's slide) advance with it.
     */
    private fun drawFrame() {
        val root = activity.window.decorView
        if (root.width > 0 && root.height > 0) {
            // The frame's drawing time, which a device's view root sets before each draw: view
            // animations run on it, and end only once it moves on.
            val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root)
            attachInfo?.javaClass?.getDeclaredField("mDrawingTime")?.apply { isAccessible = true }
                ?.setLong(attachInfo, SystemClock.uptimeMillis())
            root.draw(Picture().beginRecording(root.width, root.height))
        }
    }

    /**
     * Types [text] into the field whose id (or hint) is [target]; "@code" stands for the
     * two-factor code the stand-in last sent.
     */
    fun type(target: String, text: String): AppDriver {
        goOnWithTheScreenLeft()
        val field = findView(target) { it is EditText } as? EditText ?: error("no field $target on screen")
        field.requestFocus()
        // A keyboard types through the field's input connection, over what the field held (its
        // typing clears an error the field shows, as on a device).
        field.selectAll()
        requireNotNull(field.onCreateInputConnection(EditorInfo())) { "field $target takes no typing" }
            .commitText(if (text == "@code") server.customer.twoFactorCode else text, 1)
        settle()
        return this
    }

    /**
     * Presses the keyboard's Done key on the field whose id (or hint) is [target], as after typing.
     */
    fun done(target: String): AppDriver {
        goOnWithTheScreenLeft()
        val field = findView(target) { it is EditText } as? EditText ?: error("no field $target on screen")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        return this
    }

    /**
     * Taps the view that shows [target], or whose id or content description is [target]: the tap
     * goes to the nearest clickable view or list row around it (a menu's or drop-down's item), and
     * a disabled one takes it without acting, as under a finger. `ID/LABEL` looks for LABEL only
     * inside the view whose id is ID (a tab of that tab strip, where a toolbar item reads the same).
     */
    fun tap(target: String): AppDriver {
        goOnWithTheScreenLeft()
        val scope = target.substringBefore('/', "").takeIf { it.isNotEmpty() }?.let { id -> findView(id) { idName(it) == id } }
        val view = clickableAncestor(scope?.let { within -> findView(target.substringAfter('/')) { it.isInside(within) } }
            ?: findView(target) { true } ?: scrolledTo(target, written = true)
            ?: scrolledTo(target, written = false) ?: error("nothing shows \"$target\" on screen"))
        val list = view.parent as? AbsListView
        val finishing = activity.isFinishing
        when {
            !view.isEnabled -> Unit
            list != null && !view.isClickable -> list.getPositionForView(view).let { list.performItemClick(view, it, list.getItemIdAtPosition(it)) }
            else -> view.performClick()
        }
        closedByTap = activity.takeIf { it.isFinishing && !finishing }
        settle()
        return this
    }

    /**
     * Starts the app again from its launcher once its process ended: what it stored (a login kept
     * with "remember me") stays; what the process held (the session, the screens' presenters, the
     * cached replies) is gone.
     */
    fun relaunch(): AppDriver {
        close()
        PresenterCache.clear()
        (RuntimeEnvironment.getApplication() as AlarmMobile).clearCache()
        RequestProcessor().sessionToken = null
        return launch()
    }

    /**
     * Sends the app to the background and brings it back, as the home key and the recent apps do.
     */
    fun backgroundAndReturn(): AppDriver {
        goOnWithTheScreenLeft()
        val current = requireNotNull(controller)
        current.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        current.restart().resume()
        settle()
        return this
    }

    /**
     * Plays the phone system's part for the person: Bluetooth and location are turned on (the
     * system announces Bluetooth's change) and each runtime permission request the app makes is
     * allowed, as the person allows the system's dialog: the app's screen pauses under the dialog,
     * gets the grant and resumes; then the app's request to run free of battery optimization.
     */
    fun allow(): AppDriver {
        goOnWithTheScreenLeft()
        val app = RuntimeEnvironment.getApplication()
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
            app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).setPackage(app.packageName)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        settle()
        // A screen may ask again once a grant comes in (Bluetooth, then location): each is allowed.
        repeat(MAX_PERMISSION_REQUESTS) {
            val request = shadowOf(activity).lastRequestedPermission?.takeIf { it !== answeredRequest } ?: return allowBackgroundRun()
            answeredRequest = request
            val current = requireNotNull(controller).pause()
            shadowOf(app).grantPermissions(*request.requestedPermissions)
            // Handed back as the system's prompt hands it back, which ends the request: the screen may
            // then ask again from its answer (location all the time, once location is allowed).
            shadowOf(activity).receiveResult(app.packageManager.buildRequestPermissionsIntent(request.requestedPermissions),
                Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }))
            current.resume()
            settle()
        }
        return this
    }

    /**
     * The system's dialog that lets the app out of battery optimization, where the app opened it
     * last, is allowed as well: the app gets the exemption and its result.
     */
    private fun allowBackgroundRun(): AppDriver {
        val asked = shadowOf(activity).peekNextStartedActivityForResult()?.intent
        if (asked?.action == Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS) {
            shadowOf(activity).nextStartedActivityForResult
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, null)
            settle()
        }
        return this
    }

    /** The permission request [allow] answered last, so that it is answered once. */
    private var answeredRequest: Any? = null

    fun back(): AppDriver {
        goOnWithTheScreenLeft()
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        settle()
        // A screen that back finished (the live view, the recorded player) leaves the one under it on screen.
        val finished = requireNotNull(controller)
        started.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed }?.takeIf { activity.isFinishing }
            ?.let { controller = it; finished.pause().stop().destroy() }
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

    /** Draws the activity's window and, over it, the dialogs shown, where their gravity places them. */
    fun saveScreenshot(file: File) {
        val root = activity.window.decorView
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (window in ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window }) {
            val decor = window.decorView
            if (decor.width <= 0 || decor.height <= 0) continue
            val attributes = window.attributes
            if (attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((attributes.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val top = when (attributes.gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> 0
                Gravity.BOTTOM -> root.height - decor.height
                else -> (root.height - decor.height) / 2
            }
            canvas.save()
            canvas.translate(((root.width - decor.width) / 2).toFloat(), top.toFloat())
            decor.draw(canvas)
            canvas.restore()
        }
        popup()?.let { (view, at) ->
            canvas.save()
            canvas.translate(at.x.toFloat(), at.y.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun roots(): List<View> = windows() + listOfNotNull(popup()?.first)

    private fun windows(): List<View> {
        val dialogs: List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }
        return listOf(activity.window.decorView) + dialogs.mapNotNull { it.window?.decorView }
    }

    private val shownPopup: PopupWindow?
        get() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }

    /**
     * The popup shown over the screen (a field's error text, a drop-down, a menu), laid out where a
     * device places it, below its anchor (or ending where an overflow button ends) and on the screen:
     * Robolectric keeps popups out of the window manager.
     */
    private fun popup(): Pair<View, Point>? {
        val popup = shownPopup ?: return null
        val anchor = PopupWindow::class.java.getDeclaredMethod("getAnchor").apply { isAccessible = true }.invoke(popup) as? View
        if (anchor == null || anchor.rootView !in windows()) return null
        val screen = activity.window.decorView
        fun offset(name: String) = PopupWindow::class.java.getDeclaredField(name).apply { isAccessible = true }.getInt(popup)
        fun spec(size: Int, max: Int) = View.MeasureSpec.makeMeasureSpec(if (size > 0) size else max, if (size > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST)
        val root = popup.contentView.rootView
        root.measure(spec(popup.width, screen.width), spec(popup.height, screen.height))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val at = IntArray(2).also { anchor.getLocationInWindow(it) }
        val end = Gravity.getAbsoluteGravity(offset("mAnchoredGravity"), anchor.layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.RIGHT
        val x = at[0] + offset("mAnchorXoff") - (if (end) root.measuredWidth - anchor.width else 0)
        val y = at[1] + anchor.height + offset("mAnchorYoff")
        return root to Point(x.coerceAtMost(screen.width - root.measuredWidth).coerceAtLeast(0),
            y.coerceAtMost(screen.height - root.measuredHeight).coerceAtLeast(0))
    }

    /**
     * The views a finger reaches: those of the top window (a popup list or menu, which takes every
     * tap, unlike a field's error text; else the last dialog shown; else the screen) and, while a
     * drawer is open over the screen, only the drawer's.
     */
    private fun reachable(): View {
        val top = popup()?.first?.takeIf { shownPopup?.isFocusable == true } ?: windows().last()
        return visibleViews(top).filterIsInstance<DrawerLayout>().flatMap { layout ->
            (0 until layout.childCount).map(layout::getChildAt).filter { runCatching { layout.isDrawerVisible(it) }.getOrDefault(false) }
        }.firstOrNull() ?: top
    }

    /** Finds the view for [target]; [written]: a label counts only if shown as written (not a heading's capitals). */
    private fun findView(target: String, written: Boolean = false, accept: (View) -> Boolean): View? {
        val views = visibleViews(reachable())
        views.firstOrNull { accept(it) && idName(it) == target }?.let { return it }
        // A label's text may stand more than once (a section heading and an entry): a finger
        // reaches the one inside a clickable view or list row, and of those the one shown as
        // written (a heading shows it in capitals).
        views.filter { accept(it) && it is TextView && it.text?.toString()?.trim().equals(target, ignoreCase = true) && (!written || shownText(it) == target) }
            .minByOrNull { (if (takesTaps(it)) 0 else 2) + (if (shownText(it as TextView) == target) 0 else 1) }
            ?.let { return it }
        views.firstOrNull { accept(it) && it is EditText && it.hint?.toString().equals(target, ignoreCase = true) }
            ?.let { return it }
        return views.firstOrNull { accept(it) && it.contentDescription?.toString().equals(target, ignoreCase = true) }
    }

    /**
     * Scrolls the lists on screen, as a finger would, until one of their rows shows [target]: a
     * list lays out only the rows that fit. [written]: passes a heading that shows it in capitals.
     */
    private fun scrolledTo(target: String, written: Boolean): View? {
        for (list in visibleViews(reachable()).filterIsInstance<RecyclerView>()) {
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SETTLE_SLEEP_MS))
                findView(target, written) { true }?.let { return it }
            }
        }
        return null
    }

    private fun clickableAncestor(view: View): View {
        var current: View? = view
        while (current != null) {
            if (current.isClickable || current.parent is AbsListView) return current
            current = current.parent as? View
        }
        return view
    }

    private fun View.isInside(ancestor: View): Boolean =
        this === ancestor || (parent as? View)?.isInside(ancestor) == true

    private fun takesTaps(view: View): Boolean = clickableAncestor(view).let { it.isClickable || it.parent is AbsListView }

    private fun shownText(view: TextView): String =
        (view.transformationMethod?.getTransformation(view.text, view) ?: view.text).toString().trim()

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
        const val MAX_PERMISSION_REQUESTS = 5
    }
}
