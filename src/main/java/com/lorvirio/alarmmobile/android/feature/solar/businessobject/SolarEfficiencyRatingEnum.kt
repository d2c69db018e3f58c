package com.lorvirio.alarmmobile.android.feature.solar.businessobject

/**
 * How well the solar system produced today, as the dashboard reply rates it ("SolarEfficiencyRating").
 */
enum class SolarEfficiencyRatingEnum(val value: Int) {
    UNKNOWN(0),
    LOW_PRODUCTION(1),
    AVERAGE_PRODUCTION(2),
    HIGH_PRODUCTION(3);

    companion object {
        /**
         * Any unmatched value falls back to UNKNOWN.
         */
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
