package com.lorvirio.alarmmobile.android.feature.video.live.view

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.android.feature.video.live.model.LiveVideoWrapperConfig

/**
 * The overlay configuration of this camera's player: compact in a grid cell, with the camera's name, and the doorbell
 * texts for a doorbell.
 */
fun CameraMemberModel.toConfig(isCompact: Boolean): LiveVideoWrapperConfig =
    LiveVideoWrapperConfig(
        isFullscreen = !isCompact,
        cameraName = getCameraDescription(),
        isDoorbell = isDoorbellCamera()
    )
