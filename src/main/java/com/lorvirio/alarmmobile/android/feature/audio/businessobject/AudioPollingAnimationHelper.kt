package com.lorvirio.alarmmobile.android.feature.audio.businessobject

import android.view.View

/**
 * Shows a card's progress bar and the overlays that cover its controls while an audio command is
 * being polled, and hides them when the polling ends.
 */
class AudioPollingAnimationHelper(
    private val progressBar: View?,
    private val overlays: Array<View>,
) {

    var isPolling = false
        private set

    /** Shows the progress bar and the overlays, fading the overlays in when [animated]. */
    fun startPolling(animated: Boolean) {
        isPolling = true
        progressBar?.visibility = View.VISIBLE
        overlays.forEach { overlay ->
            overlay.animate().cancel()
            overlay.visibility = View.VISIBLE
            if (animated && overlay.alpha < 1f) {
                overlay.animate().alpha(1f).setDuration(FADE_DURATION).start()
            } else {
                overlay.alpha = 1f
            }
        }
    }

    fun stopPolling() {
        isPolling = false
        progressBar?.visibility = View.GONE
        overlays.forEach { overlay ->
            overlay.animate().cancel()
            overlay.alpha = 0f
            overlay.visibility = View.GONE
        }
    }

    private companion object {
        const val FADE_DURATION = 300L
    }
}
