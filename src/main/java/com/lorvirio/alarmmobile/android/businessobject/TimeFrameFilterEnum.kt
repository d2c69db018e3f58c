package com.lorvirio.alarmmobile.android.businessobject

/**
 * How many events a history list shows.
 */
enum class TimeFrameFilterEnum(val value: Int) {
    LAST_20_EVENTS(20),
    LAST_25_EVENTS(25);

    companion object {
        /**
         * An unrecognised value returns LAST_20_EVENTS.
         */
        @JvmStatic
        fun fromInt(value: Int): TimeFrameFilterEnum = values().firstOrNull { it.value == value } ?: LAST_20_EVENTS
    }
}
