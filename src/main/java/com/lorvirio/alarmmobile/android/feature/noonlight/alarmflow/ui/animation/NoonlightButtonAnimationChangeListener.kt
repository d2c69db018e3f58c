package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.animation

/**
 * Receives each step of the safety button's pulse: the inner button's scale, the border's scale and
 * the border's alpha.
 */
interface NoonlightButtonAnimationChangeListener {
    fun onAnimationChanged(scaleValue: Float, borderScaleValue: Float, borderAlpha: Float)
}
