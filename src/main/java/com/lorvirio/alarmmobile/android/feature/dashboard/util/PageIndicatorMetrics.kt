package com.lorvirio.alarmmobile.android.feature.dashboard.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.lorvirio.alarmmobile.android.R
import kotlin.math.roundToInt

/**
 * Initialize the [PageIndicatorMetrics].
 *
 * @param reservedWidth Width subtracted from the screen width.
 */
fun Context.initPageIndicatorMetrics(reservedWidth: Int = 0): PageIndicatorMetrics {
    val circleHMargin = (8 * resources.displayMetrics.density).roundToInt()
    val screenWidth = resources.displayMetrics.widthPixels - reservedWidth
    val icon: Drawable? = ResourcesCompat.getDrawable(resources,
            R.drawable.page_circle_inactive,
            theme)
    // A missing drawable gives width 0, which leads to capacity 0 rather than a division by zero.
    val circleWidth = if (icon == null) 0 else (icon.intrinsicWidth + 2 * circleHMargin)
    // Two circles' worth of space is held back, e.g. 1080 / (24 + 2·24) = 15, so 13. A screen
    // narrower than two circles gives a negative value.
    val maxPageCount = if (circleWidth == 0) 0 else (screenWidth / circleWidth) - 2
    return PageIndicatorMetrics(
            indicatorCapacity = maxPageCount,
            circleHorizontalMargin = circleHMargin
    )
}

/**
 * How many page dots fit across the indicator, and the margin on each side of a dot, in pixels.
 */
data class PageIndicatorMetrics(val indicatorCapacity: Int, val circleHorizontalMargin: Int)
