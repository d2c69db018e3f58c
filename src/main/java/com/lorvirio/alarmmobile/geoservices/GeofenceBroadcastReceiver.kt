/*
 * Passes the system's reports on to the GeofenceManager singleton; one PendingIntent serves both
 * activity recognition and geofencing, so each intent is checked for either kind.
 */
package com.lorvirio.alarmmobile.geoservices

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.GeofencingEvent

/**
 * Receives what the system reports for [GeofenceManager]: recognised activities and geofence
 * crossings.
 */
class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val manager = GeofenceManager.getInstance()
        // Only an intent that carries a recognition result replaces the activity the manager
        // keeps.
        if (ActivityRecognitionResult.hasResult(intent)) {
            ActivityRecognitionResult.extractResult(intent)?.let { manager.onActivityRecognitionResult(it) }
        }
        // An intent that yields no geofencing event is ignored.
        GeofencingEvent.fromIntent(intent)?.let { manager.onGeofencingEvent(context, it) }
    }
}
