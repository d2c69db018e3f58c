package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.location

/**
 * Told of each location fix that NoonlightLocationUpdatesManager uploads during a Noonlight alarm.
 */
interface NoonlightLocationUpdatesListener {
    fun onLocationUpdatesReceived(latitude: Double, longitude: Double)
}
