package com.lorvirio.alarmmobile.android.view.chart

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.github.mikephil.charting.model.GradientColor

/**
 * Turns a color resource into the gradient a chart bar is filled with: the color fading from the
 * top of the bar (end) to a lighter bottom (start).
 */
class GradientColorAdapter(context: Context, @ColorRes colorRes: Int) {

    private companion object {
        const val OPAQUE = 255

        /** The bottom of a bar is drawn at this share of the top's opacity. */
        const val START_OPACITY_FACTOR = 0.4f
    }

    private val color = ContextCompat.getColor(context, colorRes)

    /**
     * The gradient at the given opacity (0..255), e.g. a low one for bars that are not selected.
     */
    @JvmOverloads
    fun adapt(alpha: Int = OPAQUE): GradientColor {
        val end = ColorUtils.setAlphaComponent(color, alpha)
        val start = ColorUtils.setAlphaComponent(color, (alpha * START_OPACITY_FACTOR).toInt())
        return GradientColor(start, end)
    }
}
