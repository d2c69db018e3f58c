package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters

/**
 * Which cancel/verify alarm screen to show: the two commands the user can send, and the outcomes
 * shown when a command fails. The value travels in the screen's arguments.
 */
enum class CancelVerifyFeatureScreenEnum(val value: Int) {
    UNKNOWN(0),
    FALSE_ALARM(1),
    CONFIRM_ALARM(2),
    FAILURE_SIGNAL_NOT_SENT(3),
    FAILURE_SIGNAL_ALREADY_SENT(4);

    companion object {
        /**
         * UNKNOWN for a number the app does not know.
         */
        @JvmStatic
        fun fromInt(value: Int): CancelVerifyFeatureScreenEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
