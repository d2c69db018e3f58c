package com.lorvirio.alarmmobile.android.feature.audio.businessobject

/**
 * The play state of an audio source; a ChangeSourcePlayState command sends the state wanted by its value.
 */
enum class SourcePlayStateEnum(val value: Int) {
    PLAY(1),
    PAUSE(2);

    companion object {
        /**
         * An unmatched value reads as PAUSE (the source is not playing).
         */
        @JvmStatic
        fun fromInt(value: Int): SourcePlayStateEnum = values().firstOrNull { it.value == value } ?: PAUSE
    }
}
