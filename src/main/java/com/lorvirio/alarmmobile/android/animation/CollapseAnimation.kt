package com.lorvirio.alarmmobile.android.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Hides a view by shrinking its height to 0, then marks it gone and gives it back its layout
 * height. The duration is durationFactor milliseconds per dp of the starting height.
 */
class CollapseAnimation @JvmOverloads constructor(
    private val view: View,
    durationFactor: Float = 1f
) : Animation() {

    private val initialHeight: Int = view.measuredHeight
    private val layoutHeight: Int = view.layoutParams.height

    init {
        duration = (initialHeight / view.resources.displayMetrics.density * durationFactor).toLong()
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (interpolatedTime == 1f) {
            view.visibility = View.GONE
            view.layoutParams.height = layoutHeight
        } else {
            view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
        }
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
