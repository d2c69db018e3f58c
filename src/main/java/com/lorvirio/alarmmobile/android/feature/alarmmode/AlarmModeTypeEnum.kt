/*
 * Alarm mode types, each pairing a numeric code with an importance rank. fromInt finds a constant
 * by a linear scan over all values and returns the first whose code matches.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode

enum class AlarmModeTypeEnum(val value: Int, val importance: Int) {
    NO_ACTION(0, 0),
    DISARM_TO_CANCEL(1, 4),
    WATER_VALVE(2, 1),
    GENERIC_ALARM(3, 3),
    SILENT_PANIC(4, 2);

    companion object {
        // Unknown values fall back to GENERIC_ALARM
        fun fromInt(value: Int): AlarmModeTypeEnum {
            for (enum in values()) {
                if (enum.value == value) {
                    return enum
                }
            }
            return GENERIC_ALARM
        }
    }
}
