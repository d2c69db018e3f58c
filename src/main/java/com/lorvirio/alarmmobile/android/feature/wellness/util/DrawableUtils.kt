package com.lorvirio.alarmmobile.android.feature.wellness.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.RotateDrawable

/**
 * Drawable helpers of the wellness charts.
 */
class DrawableUtils {
    /**
     * The drawable turned upside down (a tooltip that points up instead of down).
     */
    fun getRotatedDrawable(drawable: Drawable): Drawable = RotateDrawable().apply {
        this.drawable = drawable.mutate()
        fromDegrees = 180f
        toDegrees = 180f
        level = 10000
    }
}
