package com.lorvirio.alarmmobile.android.feature.video.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import com.lorvirio.alarmmobile.android.feature.video.common.listener.VideoDoubleTapListener

/**
 * The frame around a video view that takes its touches: pinch zoom (while enabled), drag to pan and
 * the taps of its [VideoDoubleTapListener].
 */
class VideoPlayerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var doubleTapListener: VideoDoubleTapListener? = null
    private var gestureDetector: GestureDetector? = null
    private var scaleGestureDetector: ScaleGestureDetector? = null
    private var isScaleGestureDetectorEnabled = true

    fun setDoubleTapListener(listener: VideoDoubleTapListener?) {
        doubleTapListener = listener
    }

    fun setGestureDetector(detector: GestureDetector?) {
        gestureDetector = detector
    }

    fun setScaleGestureDetector(detector: ScaleGestureDetector?) {
        scaleGestureDetector = detector
    }

    fun setScaleGestureDetectorEnabled(enabled: Boolean) {
        isScaleGestureDetectorEnabled = enabled
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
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
