package com.lorvirio.alarmmobile.android.feature.security.businessobject

/**
 * An option the user can add when arming a partition, as the web service numbers it.
 */
enum class ArmingOptionEnum(val value: Int) {
    BYPASS(1),
    NO_ENTRY_DELAY(2),
    SILENT_ARMING(3),
    NIGHT_ARMING(4),
    SELECTIVELY_BYPASS_SENSORS(5);

    companion object {
        /**
         * Throws for a number the app does not know.
         */
        @JvmStatic
        fun fromInt(value: Int): ArmingOptionEnum = values().first { it.value == value }
    }
}
