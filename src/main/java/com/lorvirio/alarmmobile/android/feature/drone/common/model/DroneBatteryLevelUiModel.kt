/*
 * Maps a raw battery percentage to a display level with an icon and a color, by scanning the
 * entries in declaration order for the first threshold the value reaches.
 */
package com.lorvirio.alarmmobile.android.feature.drone.common.model

import com.lorvirio.alarmmobile.android.R

/**
 * The entries read the companion's constants, which are const and so already hold their values
 * when the entries are built.
 */
@Suppress("UNINITIALIZED_ENUM_COMPANION")
enum class DroneBatteryLevelUiModel(val batteryLevel: Int, val iconRes: Int, val iconColor: Int) {
    Full(MIN_VALUE_FULL, R.drawable.icn_battery_full, R.color.adc_accent_green),
    High(MIN_VALUE_HIGH, R.drawable.icn_battery_80_percent, R.color.adc_accent_green),
    Medium(MIN_VALUE_MEDIUM, R.drawable.icn_battery_50_percent, R.color.adc_accent_yellow),
    Low(MIN_VALUE_LOW, R.drawable.icn_battery_40_percent, R.color.adc_accent_yellow),
    VeryLow(MIN_VALUE_VERY_LOW, R.drawable.icn_battery_10_percent, R.color.adc_accent_red),
    Error(-Int.MAX_VALUE, R.drawable.icn_warning, R.color.adc_accent_red),
    Empty(EMPTY, R.drawable.icn_battery_empty, R.color.adc_accent_red),
    Loading(-Int.MAX_VALUE + 2, R.drawable.icn_battery_50_percent, com.lorvirio.alarmmobile.commonui.R.color.gray_60),
    Unknown(Int.MIN_VALUE, R.drawable.icn_circle_x, com.lorvirio.alarmmobile.commonui.R.color.gray_60),
    ;

    companion object {
        const val MIN_VALUE_FULL = 80
        const val MIN_VALUE_HIGH = 60
        const val MIN_VALUE_MEDIUM = 40
        const val MIN_VALUE_LOW = 20
        const val MIN_VALUE_VERY_LOW = 1
        const val EMPTY = -Int.MAX_VALUE + 1

        fun fromInt(integer: Int?): DroneBatteryLevelUiModel {
            // Scan order sets the result: 85 gives Full, 50 gives Medium and 5 gives VeryLow.
            // Unknown's Int.MIN_VALUE threshold matches every Int, so first never throws, and a
            // null input also yields Unknown.
            return integer?.let { value ->
                DroneBatteryLevelUiModel.values().first { value >= it.batteryLevel }
            } ?: Unknown
        }
    }
}
