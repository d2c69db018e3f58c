package com.lorvirio.alarmmobile.android.feature.sensor

/**
 * The role a sensor plays that changes how its events read. [value] is the role's number in the
 * replies' role value lists.
 */
enum class DeviceRoleEnum(val value: Int) {
    DRIVEWAY_SENSOR(1),
    PULL_APART_SENSOR(2);

    companion object {
        /**
         * The role with the given number, or null for a role the app does not know.
         */
        @JvmStatic
        fun fromInt(value: Int): DeviceRoleEnum? = values().firstOrNull { it.value == value }
    }
}
