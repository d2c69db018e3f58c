package com.lorvirio.alarmmobile.android.feature.thermostat.businessobject

/**
 * Whether the thermostat's Peak Protect (utility demand response) subscription is on, off or not
 * offered for it, as the web service numbers it.
 */
enum class PeakProtectSubscriptionStatusEnum(val value: Int) {
    Unavailable(0),
    Enabled(1),
    Disabled(2);

    companion object {
        /**
         * Unavailable for a number the app does not know.
         */
        @JvmStatic
        fun fromInt(value: Int): PeakProtectSubscriptionStatusEnum = values().firstOrNull { it.value == value } ?: Unavailable
    }
}
