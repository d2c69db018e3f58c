package com.lorvirio.alarmmobile.android.feature.video.live.util

/**
 * Where a change of the selected live camera came from.
 */
enum class CameraSelectionOriginatedFrom {
    SWIPE,
    UPDATE,
    CONTINUOUS_RECORDING_FRAGMENT
}
