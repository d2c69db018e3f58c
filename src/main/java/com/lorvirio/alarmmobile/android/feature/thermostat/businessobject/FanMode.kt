package com.lorvirio.alarmmobile.android.feature.thermostat.businessobject

/**
 * A fan mode a thermostat supports, with how long the fan runs in it (0 when the mode has no
 * duration).
 */
data class FanMode(
    var mode: Int = 0,
    var duration: Int = 0
)
