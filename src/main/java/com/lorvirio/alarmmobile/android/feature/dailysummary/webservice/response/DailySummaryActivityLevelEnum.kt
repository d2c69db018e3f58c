package com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response

/**
 * How much happened at the system during the day the daily summary covers, as the web service
 * numbers it; it picks the bars drawn on the card's header.
 */
enum class DailySummaryActivityLevelEnum(val value: Int) {
    ACTIVITY_LOW(1),
    ACTIVITY_MEDIUM(2),
    ACTIVITY_HIGH(3);

    companion object {
        /**
         * Null for a number the app does not know (the card then shows no activity level).
         */
        @JvmStatic
        fun fromInt(value: Int): DailySummaryActivityLevelEnum? = values().firstOrNull { it.value == value }

        /**
         * The level the given number stands for, as fromInt gives it.
         */
        fun valueOf(value: Int): DailySummaryActivityLevelEnum? = fromInt(value)
    }
}
