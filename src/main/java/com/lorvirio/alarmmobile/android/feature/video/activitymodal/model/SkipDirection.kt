/*
 * Direction of a skip step, tracked by SkipSelection for the net skip.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

enum class SkipDirection {
    REWIND,
    FAST_FORWARD
}
