/*
 * Builds the progress model for the battery tile in three states: a normal reading with color and
 * icon chosen by level, a charging state, and a pending-update state. Each state returns a new
 * AmbientProgressBarModel with a maximum of 100 and a display string from resources.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper

import android.content.res.Resources
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject.AmbientProgressBarModel

object AmbientBatteryTileHelper {

    /**
     * Picks color and icon by range. Zero or below is red with the empty icon, and the value is
     * clamped to 0. 1 to 20 is red, 21 to 59 is yellow, and 60 to 99 is green. Exactly 100 is
     * green with the full icon. Above 100 no branch matches, so the model keeps whatever the
     * two-argument constructor gave it.
     */
    fun getProgressBarModel(batteryPercentage: Int, resources: Resources): AmbientProgressBarModel {
        val batteryPercentageModel = AmbientProgressBarModel(batteryPercentage, 100)

        when {
            batteryPercentage <= 0 -> {
                batteryPercentageModel.currentValue = 0
                batteryPercentageModel.iconColorResId =
                    R.color.ambient_circle_red_color
                batteryPercentageModel.iconResId =
                    R.drawable.icn_battery_empty
            }
            1 <= batteryPercentage && batteryPercentage < 21 -> {
                batteryPercentageModel.iconColorResId =
                    R.color.ambient_circle_red_color
                batteryPercentageModel.iconResId =
                    R.drawable.icn_battery_10_percent
            }
            21 <= batteryPercentage && batteryPercentage < 60 -> {
                batteryPercentageModel.iconColorResId =
                    R.color.ambient_circle_yellow_color
                batteryPercentageModel.iconResId =
                    R.drawable.icn_battery_40_percent
            }
            60 <= batteryPercentage && batteryPercentage < 100 -> {
                batteryPercentageModel.iconColorResId =
                    R.color.ambient_circle_green_color
                batteryPercentageModel.iconResId =
                    R.drawable.icn_battery_80_percent
            }
            batteryPercentage == 100 -> {
                batteryPercentageModel.iconColorResId =
                    R.color.ambient_circle_green_color
                batteryPercentageModel.iconResId =
                    R.drawable.icn_battery_full
            }
        }

        // Formats from currentValue rather than the argument, so a reading of -5 is shown as 0.
        val batteryFormattedValue =
            resources.getString(
                R.string.ambient_progress_bar_value_with_percentage,
                batteryPercentageModel.currentValue
            )
        batteryPercentageModel.formattedValue = batteryFormattedValue

        return batteryPercentageModel
    }

    /**
     * Ignores the level when choosing color and icon: it always uses the blue charging icon. The
     * value is neither clamped nor checked against ranges.
     */
    fun getProgressBarModelChargingState(batteryPercentage: Int, resources: Resources): AmbientProgressBarModel {
        val iconColorResId = R.color.adc_accent_blue

        val iconResId = R.drawable.icn_status_battery_charging

        val formattedValue =
            resources.getString(
                R.string.ambient_progress_bar_value_with_percentage,
                batteryPercentage
            )

        return AmbientProgressBarModel(batteryPercentage, 100, iconColorResId, iconResId, formattedValue)
    }

    /**
     * Shows an empty bar (value 0) in gray with the full-battery icon and the pending-update text
     * in place of a percentage.
     */
    fun getProgressBarModelPendingState(resources: Resources): AmbientProgressBarModel {
        val barColorResId = com.lorvirio.alarmmobile.commonui.R.color.gray_40

        val iconResId = R.drawable.icn_battery_full

        val formattedValue = resources.getString(R.string.ambient_pending_update_dashed_line)

        return AmbientProgressBarModel(0, 100, barColorResId, iconResId, formattedValue)
    }
}
