package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject

/**
 * What a care receiver's device can report, by the number the service sends in the device's
 * feature list ("f", ";"-separated).
 */
enum class AmbientFeatureTypeEnum(val value: Int) {
    ACTIVITY(1),
    BATTERY(2),
    BATTERY_HISTORY(3),
    FEELING(4),
    LAST_LOCATION(5),
    LOCATION(6),
    LOCATION_HISTORY(7);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): AmbientFeatureTypeEnum? = entries.firstOrNull { it.value == value }
    }
}
