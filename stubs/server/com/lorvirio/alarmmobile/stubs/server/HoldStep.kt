// A start command step of the alarms part: a local driver, not part of the app.
package com.lorvirio.alarmmobile.stubs.server

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * `hold:TEXT` presses and holds the button labelled TEXT (the control laid out first beside the
 * label, as a panic button's icon above its name), scrolling the lists on screen to it, and keeps
 * holding while the app counts: about 12 s of the app's clock.
 */
object HoldStep {

    fun hold(driver: AppDriver, text: String) {
        val label = find(driver, text) ?: error("nothing shows \"$text\" on screen")
        val row = label.parent as ViewGroup
        val control = row.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        row.dispatchTouchEvent(
            MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN,
                control.left + control.width / 2f, control.top + control.height / 2f, 0)
        )
        repeat(4) { driver.settle() }
    }

    private fun find(driver: AppDriver, text: String): TextView? {
        fun inside(view: View): TextView? = when {
            view is TextView && view.isShown && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { inside(view.getChildAt(it)) }
            else -> null
        }
        fun lists(view: View): List<RecyclerView> = when (view) {
            is RecyclerView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }
        val root = driver.activity.window.decorView
        inside(root)?.let { return it }
        for (list in lists(root).filter { it.isShown }) {
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                inside(root)?.let { return it }
            }
        }
        return null
    }
}
