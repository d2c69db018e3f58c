package com.lorvirio.alarmmobile.android.feature.thermostat.businessobject

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A thermostat's smart schedule presets, keyed by setpoint type (1 away, 2 home, 3 sleep): the heat
 * and cool setpoints of each and the temperature sensors each one pairs, with the step, auto mode
 * buffer and setpoint range the editor keeps them within. The editor changes it in place and hands
 * it back to the schedules screen.
 */
@Parcelize
class SmartSchedulesPresetCollection(
    val setpointStepValue: Double = 1.0,
    val autoSetpointBuffer: Double = 0.0,
    val thermostatSetpointRangeCollection: ThermostatSetpointRangeCollection = ThermostatSetpointRangeCollection(),
    private val heatAndCoolPresets: HashMap<Int, HeatAndCoolPresetCollection> = HashMap(),
    val pairedTempSensorsAway: ArrayList<Int> = ArrayList(),
    val pairedTempSensorsHome: ArrayList<Int> = ArrayList(),
    val pairedTempSensorsSleep: ArrayList<Int> = ArrayList()
) : Parcelable {

    /**
     * The thermostat the presets were read from; null when built without one, and after the
     * collection was restored from a parcel.
     */
    @IgnoredOnParcel
    var thermostatItem: ThermostatItem? = null
        private set

    /**
     * Copies the presets of the given thermostat, so editing them leaves the thermostat as it is
     * until the server sends it again. A null thermostat gives empty presets.
     */
    constructor(thermostat: ThermostatItem?) : this(
        thermostat?.setpointStepValue ?: 1.0,
        thermostat?.autoSetpointBuffer ?: 0.0,
        ThermostatSetpointRangeCollection(
            (thermostat?.minValidHeatTemp ?: 0).toDouble(),
            (thermostat?.maxValidHeatTemp ?: 0).toDouble(),
            (thermostat?.minValidCoolTemp ?: 0).toDouble(),
            (thermostat?.maxValidCoolTemp ?: 0).toDouble()
        ),
        thermostat?.setpointPresets.orEmpty().mapValuesTo(HashMap()) {
            HeatAndCoolPresetCollection(it.value.heatSetpoint, it.value.coolSetpoint)
        },
        ArrayList(thermostat?.setpointPresets?.get(1)?.pairedTempSensorIds.orEmpty()),
        ArrayList(thermostat?.setpointPresets?.get(2)?.pairedTempSensorIds.orEmpty()),
        ArrayList(thermostat?.setpointPresets?.get(3)?.pairedTempSensorIds.orEmpty())
    ) {
        thermostatItem = thermostat
    }

    /**
     * The preset of the given setpoint type; a type without one gets an empty preset, kept here.
     */
    fun getHeatAndCoolPresetForSetpointType(setpointType: Int): HeatAndCoolPresetCollection =
        heatAndCoolPresets.getOrPut(setpointType) { HeatAndCoolPresetCollection() }

    /**
     * The ids of the sensors the given setpoint type pairs; changing the list changes the preset.
     * An unknown type gives a new empty list.
     */
    fun getRtsMapForSetpointType(setpointType: Int): ArrayList<Int> = when (setpointType) {
        1 -> pairedTempSensorsAway
        2 -> pairedTempSensorsHome
        3 -> pairedTempSensorsSleep
        else -> ArrayList()
    }
}
