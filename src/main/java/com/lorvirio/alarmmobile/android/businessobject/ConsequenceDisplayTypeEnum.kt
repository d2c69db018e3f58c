package com.lorvirio.alarmmobile.android.businessobject

/**
 * How the consequence of a scene action is confirmed with the user.
 */
enum class ConsequenceDisplayTypeEnum(val value: Int) {
    UNKNOWN(0),
    CANCEL_PROCEED(1);

    companion object {
        /**
         * An unrecognised value returns UNKNOWN.
         */
        @JvmStatic
        fun fromInt(value: Int): ConsequenceDisplayTypeEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
