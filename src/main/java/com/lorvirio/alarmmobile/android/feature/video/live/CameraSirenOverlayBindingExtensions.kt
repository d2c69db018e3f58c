package com.lorvirio.alarmmobile.android.feature.video.live

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import com.lorvirio.alarmmobile.android.databinding.CameraSirenOverlayBinding

/**
 * Shows the sounding-siren overlay over a live video, pulsing when [animate] is set, or hides it.
 */
fun CameraSirenOverlayBinding.updateOverlayState(showSiren: Boolean, animate: Boolean) {
    if (!showSiren) {
        clearAnimation()
        root.visibility = View.GONE
        return
    }
    root.visibility = View.VISIBLE
    if (animate) {
        cameraSirenOverlayIcon.startAnimation(AlphaAnimation(1f, 0.2f).apply {
            duration = SIREN_PULSE_DURATION_MS
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
    } else {
        cameraSirenOverlayIcon.clearAnimation()
    }
}

/**
 * Stops the overlay's pulse; its visibility is left as it is.
 */
fun CameraSirenOverlayBinding.clearAnimation() {
    cameraSirenOverlayIcon.clearAnimation()
}

private const val SIREN_PULSE_DURATION_MS = 600L
