package com.lorvirio.alarmmobile.android.feature.video.common.listener

import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup

/**
 * Pinch zoom of a video view inside its container, between no zoom and [MAX_SCALE]. It also hears
 * zoom set elsewhere (a double tap, a new aspect ratio) so a pinch continues from the view's scale.
 * When the zoom returns to 1 the view is re-centred.
 */
class VideoScaleListener @JvmOverloads constructor(
    private val view: View,
    private val container: ViewGroup,
    private val doubleTapListener: VideoDoubleTapListener,
    private val scaleChangedListener: OnScaleChangedListener? = null
) : ScaleGestureDetector.SimpleOnScaleGestureListener(), OnScaleChangedListener {

    private var scaleFactor = 1f

    init {
        doubleTapListener.addOnScaleChangedListener(this)
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        scaleFactor = (scaleFactor * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
        view.scaleX = scaleFactor
        view.scaleY = scaleFactor
        if (scaleFactor == 1f) {
            view.translationX = 0f
            view.translationY = 0f
        } else {
            keepInsideContainer(view, container)
        }
        scaleChangedListener?.onScaleChanged(scaleFactor)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        scaleChangedListener?.onSynchronizedScaleChanged(scaleFactor)
    }

    override fun onScaleChanged(scaleFactor: Float) {
        this.scaleFactor = scaleFactor
    }

    companion object {
        const val MAX_SCALE = 4f

        /**
         * Limits the translation of a zoomed view so its edges never come inside the container's.
         */
        @JvmStatic
        fun keepInsideContainer(view: View, container: ViewGroup) {
            val maxX = ((view.width * view.scaleX - container.width) / 2f).coerceAtLeast(0f)
            val maxY = ((view.height * view.scaleY - container.height) / 2f).coerceAtLeast(0f)
            view.translationX = view.translationX.coerceIn(-maxX, maxX)
            view.translationY = view.translationY.coerceIn(-maxY, maxY)
        }
    }
}
