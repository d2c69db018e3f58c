/*
 * Maps a backend event icon to the color resource that tints it, giving three icons their own
 * accent color.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.util

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum

class ThermostatEventTransparencyIcon {
    /**
     * Only three icons get their own color; every other value, NOT_SET included, falls through to
     * green.
     */
    fun getTint(eventTransparencyIcon: BackendImagesEnum): Int {
        return when (eventTransparencyIcon) {
            BackendImagesEnum.TEMP_DECREASE -> R.color.adc_accent_navy
            BackendImagesEnum.MODE_AWAY -> R.color.adc_accent_red
            BackendImagesEnum.MODE_SLEEP -> R.color.adc_accent_purple
            else -> R.color.adc_accent_green
        }
    }
}
