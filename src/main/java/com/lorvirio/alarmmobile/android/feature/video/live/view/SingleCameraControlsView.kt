/*
 * Declares what the overlay of a single-camera page can be told to show and, through its nested
 * listener, which taps it reports back. The view shows state that it is given, while the listener
 * receives the state the user tapped on.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view

import com.lorvirio.alarmmobile.android.feature.video.live.light.CameraLightUiState
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.LiveVideoPresenterImpl.VideoOverlayButton
import com.lorvirio.alarmmobile.android.feature.video.live.siren.SirenUiState

/**
 * The overlay controls (buttons, camera name, siren and light) shown over a single live camera.
 */
interface SingleCameraControlsView {

    /**
     * Takes a list of buttons, so one call shows or hides several at once.
     */
    fun showCameraOverlayControls(buttons: List<VideoOverlayButton>)

    fun hideCameraOverlayControls(buttons: List<VideoOverlayButton>)

    fun updateCameraName(isVisible: Boolean, cameraName: String?)

    fun areTopCameraControlsVisible(): Boolean

    fun areBottomCameraControlsVisible(): Boolean

    fun updateSeasonalLoading(isLoading: Boolean)

    /**
     * Unlike updateCameraLightState, this needs a non-null camera.
     */
    fun updateCameraSirenState(camera: CameraMemberModel, state: SirenUiState)

    fun updateCameraLightState(model: CameraMemberModel?, state: CameraLightUiState)

    fun updateStateOfChargeButton(iconResource: Int, colorResource: Int)

    /**
     * Receives the taps on the overlay's buttons.
     */
    interface SingleCameraControlsViewListener {

        fun presetsButtonClicked()

        fun recordNowButtonClicked()

        fun seasonalButtonClicked()

        fun gridViewToggleButtonClicked()

        fun recordedButtonClicked()

        fun fullscreenButtonClicked()

        // Receives the siren state shown at the moment of the tap, as cameraLightButtonClicked
        // does for the light.
        fun onCameraSirenClicked(siren: SirenUiState)

        fun cameraLightButtonClicked(light: CameraLightUiState)

        fun stateOfChargeButtonClicked()
    }
}
