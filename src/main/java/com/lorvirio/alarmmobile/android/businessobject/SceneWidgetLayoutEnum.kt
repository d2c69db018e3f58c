package com.lorvirio.alarmmobile.android.businessobject

/**
 * Size of a scene widget on the home screen.
 */
enum class SceneWidgetLayoutEnum(val value: Int) {
    ONE_BY_ONE(0),
    TWO_BY_ONE(1);

    companion object {
        /**
         * An unrecognised value returns ONE_BY_ONE.
         */
        @JvmStatic
        fun fromInt(value: Int): SceneWidgetLayoutEnum = values().firstOrNull { it.value == value } ?: ONE_BY_ONE
    }
}
