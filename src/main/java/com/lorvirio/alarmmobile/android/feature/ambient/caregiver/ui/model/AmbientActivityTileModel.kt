package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

/**
 * The activity tile: today's steps against the moving average, or why there is nothing to show
 * ([errorCode]: 1 not shared, 2 no steps in the last days, 3 no recent steps, 4 none recorded).
 */
data class AmbientActivityTileModel(
    var errorCode: Int = 0,
    var steps: Int = 0,
    var movingAverage: Int = 0
) : AmbientTileModel(ACTIVITY)
