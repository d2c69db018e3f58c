/*
 * Each run flips three animation values between two fixed states and passes all three to the
 * listener in one call, so repeated runs alternate the button between a resting frame and a pulsed
 * frame.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.animation

class NoonlightButtonAnimationRunnable(private val view: NoonlightButtonAnimationChangeListener) : Runnable {
    private var innerScaleValue: Float = 1f
    private var outerScaleValue: Float = 1f
    private var alphaValue: Float = 0.1f

    override fun run() {
        // Starting from 1f, 1f and 0.1f, the first run sends 0.9f, 0.85f and 0.4f and the next run
        // sends the start values again; each also stores the value it sent for the next
        // comparison.
        view.onAnimationChanged(
            scaleValue = innerScaleValue.run {
                if (this == 1f) {
                    0.9f
                } else {
                    1f
                }
            }.also {
                innerScaleValue = it
            },
            borderScaleValue = outerScaleValue.run {
                if (this == 1f) {
                    0.85f
                } else {
                    1f
                }
            }.also {
                outerScaleValue = it
            },
            borderAlpha = alphaValue.run {
                if (this == 0.1f) {
                    0.4f
                } else {
                    0.1f
                }
            }.also {
                alphaValue = it
            }
        )
    }

    companion object
}
