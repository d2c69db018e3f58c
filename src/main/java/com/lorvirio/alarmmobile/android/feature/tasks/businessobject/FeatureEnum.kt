package com.lorvirio.alarmmobile.android.feature.tasks.businessobject

/**
 * The feature a task asks the user to set up; a task's id is its feature's value.
 */
enum class FeatureEnum(val value: Int) {
    UNKNOWN(0),
    PUSH_NOTIFICATIONS(1),
    SCENES(2),
    USERS(3),
    LOGIN_INFORMATION(4),
    AUTOMATION(5);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): FeatureEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
