package com.lorvirio.alarmmobile.android.animation

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Shows a hidden view by growing its height from 0 to the height it wraps its content at. The
 * duration is durationFactor milliseconds per dp of that height.
 */
open class ExpandAnimation @JvmOverloads constructor(
    private val view: View,
    durationFactor: Float = 1f
) : Animation() {

    private val targetHeight: Int

    private val endHeight: Int

    init {
        targetHeight = measureTargetHeight(view)
        endHeight = if (targetHeight == view.measuredHeight) ViewGroup.LayoutParams.WRAP_CONTENT else targetHeight
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        duration = (targetHeight / view.resources.displayMetrics.density * durationFactor).toLong()
    }

    /**
     * The height the view grows to.
     */
    protected open fun measureTargetHeight(view: View): Int {
        val parentWidth = (view.parent as? View)?.width ?: 0
        val widthSpec = if (parentWidth > 0) {
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return view.measuredHeight
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.layoutParams.height = if (interpolatedTime == 1f) {
            endHeight
        } else {
            (targetHeight * interpolatedTime).toInt()
        }
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
