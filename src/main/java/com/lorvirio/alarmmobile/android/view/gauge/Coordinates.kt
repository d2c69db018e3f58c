package com.lorvirio.alarmmobile.android.view.gauge

/**
 * A point on the gauge's arc and its angle in degrees (0 pointing right, clockwise).
 */
data class Coordinates(val centerX: Float, val centerY: Float, val angle: Double)
