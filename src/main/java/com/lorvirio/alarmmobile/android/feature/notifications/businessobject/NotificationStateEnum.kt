package com.lorvirio.alarmmobile.android.feature.notifications.businessobject

/**
 * The state of a push notification subscription on the server: set up and usable, set up but
 * turned off, suggested to the user, or missing something it needs.
 */
enum class NotificationStateEnum(val value: Int) {
    ACTIVE(0),
    INACTIVE(1),
    SUGGESTED(2),
    INCOMPLETE(3);

    companion object {
        /**
         * The state with the given value, or null for a value this app does not know.
         */
        @JvmStatic
        fun fromInt(value: Int): NotificationStateEnum? = entries.firstOrNull { it.value == value }
    }
}
