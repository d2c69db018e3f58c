/*
 * Turns raw touch events on a view into swipe and scroll callbacks that subclasses override.
 * onTouch hands every event to a GestureDetector, and its GestureListener classifies each fling by
 * comparing the start and end points. The horizontal axis wins only when it moved further than the
 * vertical one and both its distance and velocity exceed 100. Otherwise the vertical axis is
 * tested against the same limits. The sign of the difference then picks the direction. Scrolls are
 * forwarded unchanged to onScroll.
 */
package com.lorvirio.alarmmobile.android.feature.places.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.lorvirio.alarmmobile.core.util.BaseLogger

open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {
    companion object {
        /**
         * In pixels, compared with the raw difference between MotionEvent coordinates.
         */
        private const val SWIPE_THRESHOLD = 100
        /**
         * Compared with the fling velocity that the GestureDetector reports.
         */
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }

    private val gestureDetector: GestureDetector

    init {
        gestureDetector = GestureDetector(context, GestureListener())
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    protected open fun onSwipeLeft() {}
    protected open fun onSwipeRight() {}
    protected open fun onSwipeTop() {}
    protected open fun onSwipeBottom() {}
    protected open fun onScroll(e1: MotionEvent?, e2: MotionEvent) {}

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Returning true claims the gesture; otherwise the detector would not go on to report
            // scrolls or flings for this touch.
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            this@OnSwipeTouchListener.onScroll(e1, e2)
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var result = false
            // A fling without a start event is ignored and reported as unhandled.
            if (e1 != null) {
                try {
                    val diffY = e2.y - e1.y
                    val diffX = e2.x - e1.x
                    // A horizontal swipe wins only if it dominates and passes the thresholds; otherwise try vertical
                    if (Math.abs(diffX) > Math.abs(diffY) &&
                        Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD
                    ) {
                        doSwipeX(diffX)
                        result = true
                    } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        doSwipeY(diffY)
                        result = true
                    }
                } catch (exception: Exception) {
                    BaseLogger.e("onFling: $exception.message")
                }
            }
            return result
        }

        private fun doSwipeX(diffX: Float) {
            // A positive x difference means the finger moved right.
            if (diffX > 0) {
                onSwipeRight()
            } else {
                onSwipeLeft()
            }
        }

        private fun doSwipeY(diffY: Float) {
            // Screen y grows downward, so a positive difference is a swipe toward the bottom.
            if (diffY > 0) {
                onSwipeBottom()
            } else {
                onSwipeTop()
            }
        }
    }
}
