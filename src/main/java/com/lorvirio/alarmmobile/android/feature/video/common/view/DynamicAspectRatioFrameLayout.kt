package com.lorvirio.alarmmobile.android.feature.video.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.lorvirio.alarmmobile.android.view.AspectRatioViewDelegate
import com.lorvirio.alarmmobile.android.feature.video.common.listener.OnScaleChangedListener

/**
 * A frame that keeps the aspect ratio of the video it shows: given a ratio (height / width), it
 * takes the largest size of that ratio that fits the space it is offered. Before a ratio is known it
 * measures like a plain FrameLayout. A new ratio also ends any zoom, and the scale listeners hear it.
 * With the CENTER_CROP scale type it takes the smallest size of that ratio that covers the space instead (the parent
 * crops the rest).
 */
open class DynamicAspectRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var aspectRatio = 0f
    private var scaleType = AspectRatioViewDelegate.ScaleType.FIT_CENTER
    private val scaleChangedListeners = mutableListOf<OnScaleChangedListener>()

    fun addOnScaleChangedListener(listener: OnScaleChangedListener) {
        scaleChangedListeners.add(listener)
    }

    fun updateAspectRatio(ratio: Float) {
        if (ratio <= 0f || ratio.isNaN() || ratio == aspectRatio) {
            return
        }
        aspectRatio = ratio
        if (scaleX != 1f || scaleY != 1f) {
            scaleX = 1f
            scaleY = 1f
            translationX = 0f
            translationY = 0f
            scaleChangedListeners.forEach { it.onScaleChanged(1f) }
        }
        requestLayout()
    }

    /**
     * Ends any zoom or pan, so the frame shows at its own size and place again (after a rotation).
     */
    fun resetLayoutToDefault() {
        scaleX = 1f
        scaleY = 1f
        translationX = 0f
        translationY = 0f
        scaleChangedListeners.forEach { it.onScaleChanged(1f) }
        requestLayout()
    }

    fun setScaleType(scaleType: AspectRatioViewDelegate.ScaleType) {
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val availableWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val availableHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        val heightBounded = View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED

        var width = availableWidth
        var height = (width * aspectRatio).toInt()
        if (heightBounded && scaleType == AspectRatioViewDelegate.ScaleType.CENTER_CROP) {
            if (height < availableHeight) {
                height = availableHeight
                width = (height / aspectRatio).toInt()
            }
        } else if (heightBounded && availableHeight in 1 until height) {
            height = availableHeight
            width = (height / aspectRatio).toInt()
        }
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
    }
}
