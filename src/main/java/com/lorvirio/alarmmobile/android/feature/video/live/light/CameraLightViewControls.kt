package com.lorvirio.alarmmobile.android.feature.video.live.light

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel

/**
 * Lets a presenter show the light state of a camera on its view.
 */
interface CameraLightViewControls {

    /**
     * Shows [cameraLightUiState] on the light button of [camera].
     */
    fun updateCameraLightState(camera: CameraMemberModel?, cameraLightUiState: CameraLightUiState)
}
