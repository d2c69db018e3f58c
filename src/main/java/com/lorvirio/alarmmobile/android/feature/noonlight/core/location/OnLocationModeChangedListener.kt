package com.lorvirio.alarmmobile.android.feature.noonlight.core.location

/**
 * LocationModeChangedReceiver calls this whenever it receives the system location mode change
 * broadcast.
 */
interface OnLocationModeChangedListener {
    fun onLocationModeChanged()
}
