package com.lorvirio.alarmmobile.android.feature.thermostat.businessobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The lowest and highest heat and cool setpoints a thermostat accepts.
 */
@Parcelize
data class ThermostatSetpointRangeCollection(
    val minHeat: Double = 0.0,
    val maxHeat: Double = 0.0,
    val minCool: Double = 0.0,
    val maxCool: Double = 0.0
) : Parcelable
