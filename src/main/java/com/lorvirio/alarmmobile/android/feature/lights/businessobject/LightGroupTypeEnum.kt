package com.lorvirio.alarmmobile.android.feature.lights.businessobject

/**
 * The kind of a light group, as the web service numbers it.
 */
enum class LightGroupTypeEnum(val value: Int) {
    FAVORITE(1);

    companion object {
        /**
         * Null for a number the app does not know.
         */
        @JvmStatic
        fun fromInt(value: Int): LightGroupTypeEnum? = values().firstOrNull { it.value == value }
    }
}
