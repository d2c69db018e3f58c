package com.lorvirio.alarmmobile.android.feature.video.live.siren

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel

/**
 * Lets a presenter show the siren state of a camera on its view.
 */
interface CameraSirenViewControls {

    /**
     * Shows [sirenUiState] on the siren button and overlay of [camera].
     */
    fun updateCameraSirenState(camera: CameraMemberModel?, sirenUiState: SirenUiState)
}
