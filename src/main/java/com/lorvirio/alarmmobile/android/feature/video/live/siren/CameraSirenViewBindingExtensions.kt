/*
 * Paints a camera siren button from a SirenUiState and reports clicks along with that state.
 * updateSirenState sends each button state to one private painter, which sets the icon, spinner,
 * label and background. Enabled and Disabled only show or hide the container. The state is then
 * stored in the container's tag, and the listener from attachSirenListener reads that tag at click
 * time.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.siren

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CameraSirenViewBinding

fun CameraSirenViewBinding.updateSirenState(state: SirenUiState) {
    when (state) {
        is SirenUiState.Inactive -> {
            // When showButton is false the views keep their previous look, but the tag below still
            // records this state.
            if (state.showButton) {
                showInactiveState()
            }
        }
        is SirenUiState.Active -> {
            if (state.showButton) {
                showActiveState(state.isCompact)
            }
        }
        is SirenUiState.PendingStart -> showPendingState(state.isCompact)
        is SirenUiState.PendingStop -> showPendingStop(state.isCompact)
        is SirenUiState.Disabled -> setContainerVisibility(false)
        is SirenUiState.Enabled -> setContainerVisibility(true)
    }

    // Enabled/Disabled only toggle visibility; the tag keeps the last button state for the click listener.
    if (state !is SirenUiState.Enabled && state !is SirenUiState.Disabled) {
        containerCameraSiren.tag = state
    }
}

private fun CameraSirenViewBinding.setContainerVisibility(visible: Boolean) {
    containerCameraSiren.isVisible = visible
}

/**
 * The label is hidden here but its colour is reset to black, so a later pending state does not
 * keep the white text of the active look.
 */
private fun CameraSirenViewBinding.showInactiveState() {
    ivCameraSiren.visibility = View.VISIBLE
    pbCameraSiren.visibility = View.GONE
    tvCameraSirenInfo.apply {
        visibility = View.GONE
        setTextColor(ContextCompat.getColor(root.context, R.color.black))
    }
    containerCameraSiren.background = ContextCompat.getDrawable(root.context, R.drawable.background_camera_button)
}

/**
 * Replaces the icon with a spinner on the neutral background. In compact mode the label is hidden,
 * so only the spinner shows.
 */
private fun CameraSirenViewBinding.showPendingState(isCompact: Boolean) {
    ivCameraSiren.visibility = View.GONE
    pbCameraSiren.visibility = View.VISIBLE
    tvCameraSirenInfo.apply {
        setText(R.string.live_video_siren_pending)
        visibility = if (isCompact) View.GONE else View.VISIBLE
        setTextColor(ContextCompat.getColor(root.context, R.color.black))
    }
    containerCameraSiren.background = ContextCompat.getDrawable(root.context, R.drawable.background_camera_button)
}

/**
 * Active and pending-stop share the red background with white text, so a pending stop still looks
 * like a running siren.
 */
private fun CameraSirenViewBinding.showActiveState(isCompact: Boolean) {
    ivCameraSiren.visibility = View.VISIBLE
    pbCameraSiren.visibility = View.GONE
    tvCameraSirenInfo.apply {
        setText(R.string.live_video_siren_active)
        visibility = if (isCompact) View.GONE else View.VISIBLE
        setTextColor(ContextCompat.getColor(root.context, R.color.white))
    }
    containerCameraSiren.background = ContextCompat.getDrawable(root.context, R.drawable.background_siren_button_shape_red)
}

private fun CameraSirenViewBinding.showPendingStop(isCompact: Boolean) {
    ivCameraSiren.visibility = View.GONE
    pbCameraSiren.visibility = View.VISIBLE
    tvCameraSirenInfo.apply {
        setText(R.string.live_video_siren_pending_stop)
        visibility = if (isCompact) View.GONE else View.VISIBLE
        setTextColor(ContextCompat.getColor(root.context, R.color.white))
    }
    containerCameraSiren.background = ContextCompat.getDrawable(root.context, R.drawable.background_siren_button_shape_red)
}

fun CameraSirenViewBinding.attachSirenListener(onClick: (SirenUiState) -> Unit) {
    // The callback gets the last tagged state. Before any updateSirenState call has set the tag,
    // it gets Inactive(true).
    containerCameraSiren.setOnClickListener { view ->
        onClick(
            view.tag as SirenUiState? ?: SirenUiState.Inactive(true)
        )
    }
}
