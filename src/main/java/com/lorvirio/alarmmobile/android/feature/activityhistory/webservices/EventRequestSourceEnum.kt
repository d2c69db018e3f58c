package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

/**
 * The screen an event history request comes from, sent to the server as its [value].
 */
enum class EventRequestSourceEnum(val value: Int) {
    EVENT_HISTORY(0);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): EventRequestSourceEnum = values().firstOrNull { it.value == value } ?: EVENT_HISTORY
    }
}
