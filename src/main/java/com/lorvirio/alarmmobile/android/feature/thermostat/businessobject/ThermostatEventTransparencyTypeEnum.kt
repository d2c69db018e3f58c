package com.lorvirio.alarmmobile.android.feature.thermostat.businessobject

/**
 * Why a thermostat changed on its own, as an event transparency item's "ett" gives it.
 */
enum class ThermostatEventTransparencyTypeEnum(val value: Int) {
    Unknown(0);

    companion object {
        /**
         * A value this version does not know reads as Unknown.
         */
        @JvmStatic
        fun fromInt(value: Int): ThermostatEventTransparencyTypeEnum = entries.firstOrNull { it.value == value } ?: Unknown
    }
}
