package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

/**
 * The placeholders a server playback URL template can hold, keyed by the PlaybackUrlEnumKey the
 * server sends. Unknown keys map to UNKNOWN and leave the URL unchanged.
 */
enum class DynamicPlaybackUrlEnumV2(val value: Int) {
    UNKNOWN(-1),
    SPEED(0),
    START_TIME(1),
    END_TIME(2);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): DynamicPlaybackUrlEnumV2 {
            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
