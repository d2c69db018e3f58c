package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject

/**
 * What a business activity analytics rule measures, as its card's "ruleChartType" gives it.
 */
enum class BaaRuleChartType(val value: Int) {
    PEOPLE_COUNTING(1),
    OCCUPANCY(2),
    OCCUPANCY_THRESHOLD(3),
    CROWD_GATHERING(4),
    QUEUE_LENGTH(5),
    QUEUE_WAIT_TIME(6);

    companion object {
        /**
         * Null for a chart type this version does not know.
         */
        @JvmStatic
        fun fromInt(value: Int): BaaRuleChartType? = entries.firstOrNull { it.value == value }
    }
}
