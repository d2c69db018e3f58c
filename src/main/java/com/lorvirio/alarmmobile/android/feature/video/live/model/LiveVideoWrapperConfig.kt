package com.lorvirio.alarmmobile.android.feature.video.live.model

/**
 * How the overlays around one live video look: compact in a grid cell, full in the single camera
 * (fullscreen) view; with the camera's name, and the doorbell texts for a doorbell.
 */
data class LiveVideoWrapperConfig(
    val isFullscreen: Boolean,
    val cameraName: String,
    val isDoorbell: Boolean
) {
    val isCompact: Boolean
        get() = !isFullscreen
}
