package com.lorvirio.alarmmobile.android.feature.video.businessobject

/**
 * How the talk button of a live view works: held while talking, an open two-way call, or not at all.
 */
enum class TwoWayAudioType {
    NONE,
    PUSH_TO_TALK,
    FULL_DUPLEX
}
