package com.lorvirio.alarmmobile.android.businessobject

/**
 * Kind of panic a panic button sends.
 */
enum class PanicTypeEnum(val value: Int) {
    POLICE(1),
    FIRE(2),
    MEDICAL(3),
    SILENT_POLICE(4),
    SILENT_FIRE(5),
    SILENT_MEDICAL(6);

    companion object {
        /**
         * An unrecognised value returns null.
         */
        @JvmStatic
        fun fromInt(value: Int): PanicTypeEnum? = values().firstOrNull { it.value == value }
    }
}
