package com.lorvirio.alarmmobile.android.util

import android.content.Context

/**
 * Helpers for the maps the app draws on.
 */
object MapUtils {
    private const val MAP_PADDING_DP = 48

    /**
     * The space kept between what a map is fitted to (a trip's route, a set of places) and the
     * map's edges, in pixels of this screen.
     */
    @JvmStatic
    fun computeMapPaddingPx(context: Context): Int =
        (MAP_PADDING_DP * context.resources.displayMetrics.density).toInt()
}
