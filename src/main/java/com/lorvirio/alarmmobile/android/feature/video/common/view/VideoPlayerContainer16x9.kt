package com.lorvirio.alarmmobile.android.feature.video.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout

import com.lorvirio.alarmmobile.android.feature.video.common.listener.OnScaleChangedListener
import com.lorvirio.alarmmobile.android.feature.video.common.listener.VideoDoubleTapListener

/**
 * The 16:9 frame of a live video surface that takes its touches: pinch zoom (while enabled), drag to pan and the taps
 * of its [VideoDoubleTapListener]. Turning pinch zoom off also takes the video back to its unzoomed size; while touches
 * are disallowed (e.g. during the enhance animation) none are handled.
 */
class VideoPlayerContainer16x9 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var doubleTapListener: VideoDoubleTapListener? = null
    private var gestureDetector: GestureDetector? = null
    private var scaleGestureDetector: ScaleGestureDetector? = null
    private var scaleChangedListener: OnScaleChangedListener? = null
    private var isScaleGestureDetectorEnabled = true
    private var touchEventsDisallowed = false

    fun setDoubleTapListener(listener: VideoDoubleTapListener?) {
        doubleTapListener = listener
    }

    fun setGestureDetector(detector: GestureDetector?) {
        gestureDetector = detector
    }

    fun setScaleGestureDetector(detector: ScaleGestureDetector?) {
        scaleGestureDetector = detector
    }

    fun setOnScaleChangedListener(listener: OnScaleChangedListener?) {
        scaleChangedListener = listener
    }

    fun setScaleGestureDetectorEnabled(enabled: Boolean) {
        isScaleGestureDetectorEnabled = enabled
        if (!enabled) {
            resetZoom()
        }
    }

    fun disallowTouchEvents(disallow: Boolean) {
        touchEventsDisallowed = disallow
    }

    private fun resetZoom() {
        var wasZoomed = false
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            if (child.scaleX != 1f || child.scaleY != 1f) {
                wasZoomed = true
                child.scaleX = 1f
                child.scaleY = 1f
                child.translationX = 0f
                child.translationY = 0f
            }
        }
        if (wasZoomed) {
            scaleChangedListener?.onScaleChanged(1f)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // With a free height the frame is 16:9 of its width; a height given by the parent is kept.
        if (heightMode == MeasureSpec.EXACTLY || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            var height = width * 9 / 16
            if (heightMode == MeasureSpec.AT_MOST) {
                height = minOf(height, MeasureSpec.getSize(heightMeasureSpec))
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return touchEventsDisallowed || super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (touchEventsDisallowed) {
            return true
        }
        var handled = false
        if (isScaleGestureDetectorEnabled) {
            handled = scaleGestureDetector?.onTouchEvent(event) == true
        }
        // A pinch in progress is not also a drag or a tap.
        if (scaleGestureDetector?.isInProgress != true) {
            handled = gestureDetector?.onTouchEvent(event) == true || handled
            handled = doubleTapListener?.onTouchEvent(event) == true || handled
        }
        return handled || super.onTouchEvent(event)
    }
}
