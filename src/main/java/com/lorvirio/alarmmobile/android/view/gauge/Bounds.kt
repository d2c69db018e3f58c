package com.lorvirio.alarmmobile.android.view.gauge

/**
 * The box, in pixels, the gauge's arc is drawn in.
 */
data class Bounds(val left: Float, val top: Float, val right: Float, val bottom: Float)
