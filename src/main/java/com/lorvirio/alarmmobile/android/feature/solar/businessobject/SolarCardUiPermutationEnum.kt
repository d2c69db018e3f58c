package com.lorvirio.alarmmobile.android.feature.solar.businessobject

/**
 * Which content the solar dashboard card shows, as the dashboard reply says ("SolarCardUiToShow").
 */
enum class SolarCardUiPermutationEnum(val value: Int) {
    UNKNOWN(0),
    TODAY_SOLAR_PRODUCTION_DATA(1),
    SOLAR_PRODUCTION_GRAPH(2),
    CONNECT_SOLAR_ACCOUNT(3);

    companion object {
        /**
         * Any unmatched value falls back to UNKNOWN.
         */
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
