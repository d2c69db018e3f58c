package com.lorvirio.alarmmobile.android.businessobject

/**
 * Whether a time picker is limited by a minimum or a maximum time, or by none.
 */
enum class TimeConstraintTypeEnum(val value: Int) {
    NONE(0),
    MIN(1),
    MAX(2);

    companion object Converter {
        /**
         * An unrecognised value returns NONE.
         */
        @JvmStatic
        fun fromInt(value: Int): TimeConstraintTypeEnum = values().firstOrNull { it.value == value } ?: NONE
    }
}
