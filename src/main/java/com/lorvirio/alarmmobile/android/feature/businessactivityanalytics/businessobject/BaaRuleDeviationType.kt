package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject

/**
 * How a rule's current value compares with its usual level ("devType"). The WEEK_ONE values are
 * given while the rule has less than a week of history.
 */
enum class BaaRuleDeviationType(val value: Int) {
    NORMAL(0),
    ABOVE_NORMAL(1),
    BELOW_NORMAL(2),
    NORMAL_WEEK_ONE(3),
    ABOVE_NORMAL_WEEK_ONE(4),
    BELOW_NORMAL_WEEK_ONE(5);

    companion object {
        /**
         * Null for a value this version does not know.
         */
        @JvmStatic
        fun fromInt(value: Int): BaaRuleDeviationType? = entries.firstOrNull { it.value == value }

        /**
         * The card sends the value as text; null when it is missing or not a known number.
         */
        @JvmStatic
        fun fromString(value: String?): BaaRuleDeviationType? = value?.trim()?.toIntOrNull()?.let { fromInt(it) }
    }
}
