/*
 * Lists the light types a camera can report, keyed by the integer code found in device data.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.main.model

enum class LightCameraType(
    val value: Int,
) {
    NONE(0),
    FLOODLIGHT(1),
    SPOTLIGHT(2);

    companion object {
        /**
         * fromInt(2) returns SPOTLIGHT, while fromInt(7) returns NONE.
         */
        private val map = values().associateBy(LightCameraType::value)

        /** Unknown values map to [NONE]. */
        fun fromInt(value: Int) = map.getOrDefault(value, NONE)
    }
}
