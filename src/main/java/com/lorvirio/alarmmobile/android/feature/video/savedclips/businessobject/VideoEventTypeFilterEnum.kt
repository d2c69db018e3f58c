package com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject

/**
 * Which cameras' clips a saved clips screen lists; the value is sent as the clip type filter.
 */
enum class VideoEventTypeFilterEnum(val value: Int) {
    ALL_DEVICES(0),
    DOORBELL_ONLY(1),
    NON_DOORBELL(2);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): VideoEventTypeFilterEnum {
            return values().firstOrNull { it.value == value } ?: ALL_DEVICES
        }
    }
}
