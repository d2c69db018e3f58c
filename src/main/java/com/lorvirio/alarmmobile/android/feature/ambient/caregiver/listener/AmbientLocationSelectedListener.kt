package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener

/**
 * A place was chosen as a care recipient's primary place.
 */
interface AmbientLocationSelectedListener {
    fun onLocationSelected(fenceId: Long)
}
