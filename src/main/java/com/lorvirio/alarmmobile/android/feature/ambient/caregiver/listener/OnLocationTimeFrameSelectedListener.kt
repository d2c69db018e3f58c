package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener

/**
 * A point of the location timeline was chosen; [selectedTime] is its x value (the position's time).
 */
interface OnLocationTimeFrameSelectedListener {
    fun onTimeFrameSelected(selectedTime: Float)
}
