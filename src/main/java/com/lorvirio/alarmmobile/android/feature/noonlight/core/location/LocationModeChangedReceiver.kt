/*
 * Broadcast receiver that passes device location-mode changes on to an
 * OnLocationModeChangedListener. The caller registers it through registerReceiver, which filters
 * for that single action.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager

import androidx.core.content.ContextCompat

class LocationModeChangedReceiver(private val listener: OnLocationModeChangedListener): BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action == LocationManager.MODE_CHANGED_ACTION) {
            listener.onLocationModeChanged()
        }
    }

    fun registerReceiver(context: Context): Intent? {
        return IntentFilter().apply {
            addAction(LocationManager.MODE_CHANGED_ACTION)
        }.let {
            // Registered as not exported, so other apps cannot send to it. The returned Intent is
            // whatever ContextCompat.registerReceiver reports, and may be null.
            ContextCompat.registerReceiver(context, this, it, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }
}
