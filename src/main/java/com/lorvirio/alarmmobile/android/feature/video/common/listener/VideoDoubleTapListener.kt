package com.lorvirio.alarmmobile.android.feature.video.common.listener

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Recognises taps on a video view. A double tap goes to the positional listener when one is set
 * (rewind on the left half, forward on the right half); otherwise it toggles the view between no zoom
 * and [DOUBLE_TAP_SCALE], and the scale listeners hear the new zoom.
 */
class VideoDoubleTapListener @JvmOverloads constructor(
    private val view: View,
    scaleChangedListener: OnScaleChangedListener? = null
) : GestureDetector.SimpleOnGestureListener() {

    private val gestureDetector = GestureDetector(view.context, this)
    private val scaleChangedListeners = mutableListOf<OnScaleChangedListener>()

    private var onSingleTapConfirmedListener: ((View, MotionEvent) -> Boolean)? = null
    private var onDoubleTapListener: OnDoubleTapListener? = null
    private var onDoubleTapPositionalListener: OnDoubleTapPositionalListener? = null
    private var onLongPressedListener: OnLongPressedListener? = null

    init {
        scaleChangedListener?.let { scaleChangedListeners.add(it) }
    }

    fun addOnScaleChangedListener(listener: OnScaleChangedListener) {
        scaleChangedListeners.add(listener)
    }

    fun setOnSingleTapConfirmedListener(listener: ((View, MotionEvent) -> Boolean)?) {
        onSingleTapConfirmedListener = listener
    }

    fun setOnDoubleTapListener(listener: OnDoubleTapListener?) {
        onDoubleTapListener = listener
    }

    fun setOnDoubleTapPositionalListener(listener: OnDoubleTapPositionalListener?) {
        onDoubleTapPositionalListener = listener
    }

    fun setOnLongPressedListener(listener: OnLongPressedListener?) {
        onLongPressedListener = listener
    }

    fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        onDoubleTapListener?.onSingleTap()
        return onSingleTapConfirmedListener?.invoke(view, e) ?: false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        val positionalListener = onDoubleTapPositionalListener
        if (positionalListener != null) {
            if (e.x < view.width / 2f) {
                positionalListener.onDoubleTapToRewind()
            } else {
                positionalListener.onSingleTapToFastForward()
            }
        } else {
            val scale = if (view.scaleX > 1f) 1f else DOUBLE_TAP_SCALE
            view.scaleX = scale
            view.scaleY = scale
            if (scale == 1f) {
                view.translationX = 0f
                view.translationY = 0f
            }
            scaleChangedListeners.forEach {
                it.onScaleChanged(scale)
                it.onSynchronizedScaleChanged(scale)
            }
        }
        onDoubleTapListener?.onDoubleTap()
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        onLongPressedListener?.onLongPressed(view, e)
    }

    companion object {
        const val DOUBLE_TAP_SCALE = 2f
    }
}
