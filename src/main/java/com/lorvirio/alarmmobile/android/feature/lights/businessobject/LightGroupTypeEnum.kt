package com.lorvirio.alarmmobile.android.feature.lights.businessobject

/**
 * The kind of a light group, as the web service numbers it.
 */
enum class LightGroupTypeEnum(val value: Int) {
    FAVORITE(1),

    /**
     * The group of lights the dashboard card shows.
     */
    DASHBOARD(2),

    /**
     * The top-level group the lights screen opens on.
     */
    FEATURE_SCREEN(3);

    companion object {
        /**
         * Null for a number the app does not know.
         */
        @JvmStatic
        fun fromInt(value: Int): LightGroupTypeEnum? = values().firstOrNull { it.value == value }
    }
}
