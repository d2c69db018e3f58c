/*
 * Maps integer device-type codes to enum constants, with UNKNOWN for any code not listed.
 */
package com.lorvirio.alarmmobile.model.shared

enum class DeviceTypeEnumForActions(val value: Int) {
    UNKNOWN(0),
    SECURITY(1),
    LOCKS(2),
    GARAGE_DOOR(3),
    LIGHTS(4),
    THERMOSTATS(5),
    SHADES(6),
    KEYPADS(7),
    PICOS(8),
    WATER(9),
    AUDIO_ZONE(10),
    AUDIO_CONTROLLER(11),
    ACCESS_CONTROL_DOOR(12),
    DOORBELL(13),
    GATE(14);

    companion object {
        private val valueMap = DeviceTypeEnumForActions.values().associateBy(DeviceTypeEnumForActions::value)

        @JvmStatic
        fun fromInt(type: Int): DeviceTypeEnumForActions {
            // Looks the code up in a map built once from value, so fromInt(99) returns UNKNOWN.
            // Codes must stay unique, because associateBy keeps only the last constant for a
            // repeated code.
            return valueMap[type] ?: UNKNOWN
        }
    }
}
