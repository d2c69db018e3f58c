/*
 * Draws the camera light control from a CameraLightUiState and reports taps on it.
 * updateCameraLightState stores each state in the container's view tag, and the click listener
 * reads that tag, so the listener only sees states set through updateCameraLightState.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.light

import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CameraLightViewBinding
import com.lorvirio.alarmmobile.core.util.BaseLogger

/**
 * An untagged container is reported as Hidden, and taps during Loading are dropped until a
 * non-loading state is set.
 */
fun CameraLightViewBinding.attachCameraLightListener(onClick: (CameraLightUiState) -> Unit) {
    cameraLightContainer.setOnClickListener { view ->
        val uiState = view.tag as CameraLightUiState? ?: CameraLightUiState.Hidden
        if (uiState != CameraLightUiState.Visible.Loading) {
            onClick(uiState)
        }
    }
}

/**
 * Update the UI State of the `CameraLightView`
 */
fun CameraLightViewBinding.updateCameraLightState(cameraLightUiState: CameraLightUiState) {
    BaseLogger.d("Setting Camera Light State to $cameraLightUiState")
    when(cameraLightUiState) {
        is CameraLightUiState.Visible -> {
            when (cameraLightUiState) {
                is CameraLightUiState.Visible.LightTurnedOn -> {
                    showLightTurnedOn()
                }

                is CameraLightUiState.Visible.LightTurnedOff -> {
                    showLightTurnedOff()
                }

                is CameraLightUiState.Visible.Loading -> {
                    showLoading()
                }
            }

            // Each Visible subtype reaches this line after its own drawing step; any other state
            // hides the container with GONE, so it takes no layout space.
            setContainerVisibility(visible = true)
        }
        else -> {
            setContainerVisibility(visible = false)
        }
    }
    // Stored after drawing, so a tap reports the state now shown; for example, after LightTurnedOn
    // a tap passes LightTurnedOn to onClick.
    cameraLightContainer.tag = cameraLightUiState
}

private fun CameraLightViewBinding.setContainerVisibility(visible: Boolean) {
    (cameraLightContainer as View).visibility = if (visible) View.VISIBLE else View.GONE
}

private fun CameraLightViewBinding.showLightTurnedOff() {
    updateCameraButtonBackgroundAndImage(
        ContextCompat.getDrawable(root.context, R.drawable.background_camera_button),
        ContextCompat.getDrawable(root.context, R.drawable.icn_light_off)
    )
    showLightButton()
}

private fun CameraLightViewBinding.showLightTurnedOn() {
    updateCameraButtonBackgroundAndImage(
        ContextCompat.getDrawable(root.context, R.drawable.background_camera_light_button_pressed),
        ContextCompat.getDrawable(root.context, R.drawable.icn_light_on)
    )
    showLightButton()
}

/**
 * Loading keeps the background and icon of the previous state; only the button is swapped for the
 * progress bar.
 */
private fun CameraLightViewBinding.showLoading() {
    (cameraLightButton as View).visibility = View.GONE
    (cameraLightProgressBar as View).visibility = View.VISIBLE
}

private fun CameraLightViewBinding.showLightButton() {
    (cameraLightButton as View).visibility = View.VISIBLE
    (cameraLightProgressBar as View).visibility = View.GONE
}

private fun CameraLightViewBinding.updateCameraButtonBackgroundAndImage(
    background: Drawable?,
    image: Drawable?
) {
    cameraLightContainer.background = background
    cameraLightButton.setImageDrawable(image)
}
