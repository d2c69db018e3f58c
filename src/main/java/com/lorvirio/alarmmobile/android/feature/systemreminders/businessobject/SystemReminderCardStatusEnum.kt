package com.lorvirio.alarmmobile.android.feature.systemreminders.businessobject

/**
 * The status of the check behind a system reminder card, as the server sends it ("cs").
 * UNKNOWN: no result yet; DIRTY: the result is stale and can be postponed; FAILED: the check failed.
 */
enum class SystemReminderCardStatusEnum(val value: Int) {
    UNKNOWN(0),
    DIRTY(1),
    FAILED(2);

    companion object {
        /**
         * A value the app doesn't know maps to UNKNOWN.
         */
        @JvmStatic
        fun fromInt(value: Int): SystemReminderCardStatusEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
