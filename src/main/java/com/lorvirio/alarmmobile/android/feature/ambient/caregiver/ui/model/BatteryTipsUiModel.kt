/*
 * Battery tip string resources for each device type; tip3 is nullable because only the phone case
 * has a third tip.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R

sealed class BatteryTipsUiModel private constructor (@StringRes val tip1: Int, @StringRes val tip2: Int, @StringRes val tip3: Int?) {

    object PhoneUiModel: BatteryTipsUiModel(
        R.string.ambient_battery_tip1,
        R.string.ambient_battery_tip2,
        R.string.ambient_battery_tip3
    )

    /**
     * tip3 is null here, so code that shows the tips must handle its absence.
     */
    object MPersUiModel: BatteryTipsUiModel(
        R.string.ambient_mpers_battery_tip1,
        R.string.ambient_mpers_battery_tip2,
        null
    )
}
