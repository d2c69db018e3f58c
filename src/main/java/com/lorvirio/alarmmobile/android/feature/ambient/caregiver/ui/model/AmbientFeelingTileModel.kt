package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

import com.lorvirio.alarmmobile.android.feature.ambient.core.model.FeelingEvent

/**
 * The feeling tile: the latest feeling reported and when, or [errorCode] 1 when none was reported
 * in the last days.
 */
data class AmbientFeelingTileModel(
    var feelingEvent: FeelingEvent = FeelingEvent(),
    var displayTimeModel: AmbientTileDisplayTimeModel? = null,
    var errorCode: Int = 0
) : AmbientTileModel(FEELING)
