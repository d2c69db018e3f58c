package com.lorvirio.alarmmobile.android.feature.water.businessobject

/**
 * The order in which the statuses of water sensors and sump pumps are shown, most urgent first:
 * the device with the lowest order gives the water card its status. Comparison follows declaration
 * order, so a status declared at or before SENSOR_ACTIVATED (sensors) or SUMP_PUMP_POSSIBLE_ISSUE
 * (sump pumps) is an issue.
 */
enum class WaterStatusOrderEnum {
    SENSOR_ACTIVATED,
    SUMP_PUMP_PUMP_NOT_RUNNING,
    SUMP_PUMP_PUMP_IN_MALFUNCTION,
    SUMP_PUMP_POSSIBLE_ISSUE,
    SENSOR_MALFUNCTION,
    SUMP_PUMP_OFFLINE,
    SENSOR_UNKNOWN,
    SUMP_PUMP_UNKNOWN,
    SENSOR_DRY,
    SUMP_PUMP_NORMAL_OPERATION,
    SUMP_PUMP_IDLE,
    UNKNOWN
}
