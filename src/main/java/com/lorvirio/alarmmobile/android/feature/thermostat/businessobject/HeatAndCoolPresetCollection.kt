package com.lorvirio.alarmmobile.android.feature.thermostat.businessobject

import android.os.Parcelable
import com.lorvirio.alarmmobile.android.feature.thermostat.util.ThermostatUtils
import kotlinx.parcelize.Parcelize

/**
 * The heat and cool setpoints of one smart schedule preset (away, home or sleep); either is null
 * when the thermostat has none for the preset. The arrows of the setpoint editor change it in place.
 */
@Parcelize
data class HeatAndCoolPresetCollection(
    var heatPresetValue: Double? = null,
    var coolPresetValue: Double? = null
) : Parcelable {

    fun canIncreaseHeatPresetValue(range: ThermostatSetpointRangeCollection, step: Double): Boolean =
        heatPresetValue?.let { it + step <= range.maxHeat } ?: false

    fun canDecreaseHeatPresetValue(range: ThermostatSetpointRangeCollection, step: Double): Boolean =
        heatPresetValue?.let { it - step >= range.minHeat } ?: false

    fun canIncreaseCoolPresetValue(range: ThermostatSetpointRangeCollection, step: Double): Boolean =
        coolPresetValue?.let { it + step <= range.maxCool } ?: false

    fun canDecreaseCoolPresetValue(range: ThermostatSetpointRangeCollection, step: Double): Boolean =
        coolPresetValue?.let { it - step >= range.minCool } ?: false

    fun increaseHeatPresetValue(step: Double) {
        heatPresetValue = heatPresetValue?.plus(step)
    }

    fun decreaseHeatPresetValue(step: Double) {
        heatPresetValue = heatPresetValue?.minus(step)
    }

    fun increaseCoolPresetValue(step: Double) {
        coolPresetValue = coolPresetValue?.plus(step)
    }

    fun decreaseCoolPresetValue(step: Double) {
        coolPresetValue = coolPresetValue?.minus(step)
    }

    /**
     * The heat setpoint rounded to the step, e.g. "68" or "68.5"; null when there is none.
     */
    fun getStringifiedHeatPresetValue(step: Double): String? =
        heatPresetValue?.let { ThermostatUtils.formatSetpointWithStepValue(it, step) }

    fun getStringifiedCoolPresetValue(step: Double): String? =
        coolPresetValue?.let { ThermostatUtils.formatSetpointWithStepValue(it, step) }

    /**
     * True when both setpoints are set and closer together than the thermostat's auto mode buffer,
     * which is when the editor warns about them.
     */
    fun setpointBufferWithinRange(autoSetpointBuffer: Double): Boolean {
        val heat = heatPresetValue ?: return false
        val cool = coolPresetValue ?: return false
        return cool - heat < autoSetpointBuffer
    }
}
