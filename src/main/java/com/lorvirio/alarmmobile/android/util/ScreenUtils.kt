package com.lorvirio.alarmmobile.android.util

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Screen measures from the system display metrics, so no Context is needed.
 */
object ScreenUtils {

    /**
     * [dp] in whole pixels, rounded to the nearest pixel (e.g. 16 dp at density 2 gives 32).
     */
    @JvmStatic
    fun dpToPixels(dp: Float): Int = toPixels(dp).roundToInt()

    /**
     * [dp] in pixels, unrounded.
     */
    @JvmStatic
    fun dpToPixels(dp: Int): Float = toPixels(dp.toFloat())

    private fun toPixels(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
}
