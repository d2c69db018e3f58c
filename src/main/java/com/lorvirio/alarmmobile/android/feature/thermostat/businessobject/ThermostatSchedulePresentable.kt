package com.lorvirio.alarmmobile.android.feature.thermostat.businessobject

/**
 * What the basic schedule editor needs of a thermostat: which one, which mode's schedule (1 heat,
 * 2 cool), its temperature unit and setpoint step, and whether schedules take custom setpoints.
 */
data class ThermostatSchedulePresentable(
    val thermostatName: String,
    val thermostatId: Int,
    val temperatureMode: Int,
    val temperatureUnits: Int,
    val setpointStepValue: Double,
    val supportsCustomScheduleSetpoints: Boolean
)
