package com.lorvirio.alarmmobile.android.view.gauge

/**
 * A gauge that moves to a new value by animating its fill.
 */
interface AnimatableGauge {
    fun animateToValue(value: Float)
}
