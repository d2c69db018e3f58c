package com.lorvirio.alarmmobile.android.feature.dashboard.util

import android.app.Activity
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.ScreenUtils
import com.lorvirio.alarmmobile.android.util.getWidth
import kotlin.math.floor

/**
 * Metrics for the view pager which is being paged horizontally.
 */
fun Activity.initDevicesMetrics(reservedHorizontalSpace: Int): DevicesMetrics {
    // Screen width minus reserved space minus 16dp, e.g. 1080 − 0 − 48 (density 3) = 1032; with
    // 300px tiles, floor(3.44) = 3 tiles. The result is never less than 2, even when fewer fit.
    val totalSpace = (this.getWidth() - reservedHorizontalSpace - ScreenUtils.dpToPixels(16)).toInt()
    val tileWidth = resources.getDimension(R.dimen.card_tile_width)
    //Calculate number of tiles we can fit in the remaining space and make sure the minimum is two
    return DevicesMetrics(
            (floor(totalSpace / tileWidth)).toInt()
                    .coerceAtLeast(2)

    )
}

/**
 * How many device tiles fit across one page of the pager (at least two).
 */
data class DevicesMetrics(val tilesPerPage: Int)
