package com.lorvirio.alarmmobile.model.feature.microapi

/**
 * Whether the selected customer can use the micro-APIs, and whether their routes are loaded.
 */
enum class MicroApiAvailability(val value: Int) {
    NOT_SUPPORTED(0),
    NOT_LOADED(1),
    LOADED(2);

    companion object {
        private val map = values().associateBy(MicroApiAvailability::value)

        /**
         * Unknown values read as NOT_SUPPORTED.
         */
        @JvmStatic
        fun fromInt(value: Int) = map[value] ?: NOT_SUPPORTED
    }
}
