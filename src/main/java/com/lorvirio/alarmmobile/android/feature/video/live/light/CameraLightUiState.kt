package com.lorvirio.alarmmobile.android.feature.video.live.light

/**
 * State of a camera's light button. Hidden removes the button; the Visible states set its look.
 */
sealed class CameraLightUiState {
    object Hidden : CameraLightUiState()

    sealed class Visible : CameraLightUiState() {
        object LightTurnedOn : Visible()
        object LightTurnedOff : Visible()
        object Loading : Visible()
    }
}
