package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

/**
 * The battery tile: the level, whether it charges, whether its history can be opened, or why
 * there is nothing to show ([errorCode]: 1 no report, 2 battery health flagged).
 */
data class AmbientBatteryTileModel(
    var errorCode: Int = 0,
    var level: Int = 0,
    var isCharging: Boolean = false,
    var isHistoryEnabled: Boolean = false
) : AmbientTileModel(BATTERY)
