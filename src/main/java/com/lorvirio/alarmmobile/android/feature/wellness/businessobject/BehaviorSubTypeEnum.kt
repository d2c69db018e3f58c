package com.lorvirio.alarmmobile.android.feature.wellness.businessobject

/**
 * The kind of a wellness behavior, by the number the service sends. The sleep behaviors hold
 * minutes (since midnight, or of sleep); the others a count in the behavior's own unit.
 */
enum class BehaviorSubTypeEnum(val value: Int) {
    UNKNOWN(0),
    GO_TO_BED_TIME(1),
    WAKE_UP_TIME(2),
    TOTAL_SLEEP_TIME(3),
    BATHROOM_VISITS(4),
    ACTIVITY_LEVEL(5);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): BehaviorSubTypeEnum = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
