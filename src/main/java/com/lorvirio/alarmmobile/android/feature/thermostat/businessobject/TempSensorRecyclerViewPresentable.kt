package com.lorvirio.alarmmobile.android.feature.thermostat.businessobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of the setpoint editor's sensor list: the thermostat itself or a remote temperature
 * sensor, whether the preset uses it, and its current temperature text.
 */
@Parcelize
data class TempSensorRecyclerViewPresentable(
    val id: Int,
    var checked: Boolean,
    val name: String,
    val isThermostat: Boolean,
    val temperature: String
) : Parcelable
