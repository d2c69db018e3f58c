/*
 * Single-method callback that LocationModeChangedReceiver invokes when the device location mode
 * changes.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.location

fun interface OnLocationModeChangedListener {
    fun onLocationModeChanged()
}
