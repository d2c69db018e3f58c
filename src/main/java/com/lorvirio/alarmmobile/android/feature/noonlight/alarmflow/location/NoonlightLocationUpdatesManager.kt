/*
 * Acts as a process-wide singleton that starts and stops NoonlightLocationService and keeps at
 * most one listener. For every fix the service reports, it notifies the listener, if one is set,
 * and sends the coordinates with the current Noonlight alarm id through its own NoonlightClient.
 * The listener is set in startLocationService and cleared in stopLocationService or
 * clearLocationUpdatesListener. Uploads continue whether or not a listener is present.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.location

import android.content.ComponentName
import android.content.Intent
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.util.NoonlightAlarmHelper
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

class NoonlightLocationUpdatesManager private constructor(private val alarmApplication: AlarmApplication) {
    /**
     * Built with a null third argument, unlike the presenters, which pass themselves there.
     */
    private val noonlightClient: NoonlightClient = NoonlightClientImpl(alarmApplication, RequestProcessor(), null)
    private val noonlightAlarmHelper: NoonlightAlarmHelper = NoonlightAlarmHelper()
    private var locationUpdatesListener: NoonlightLocationUpdatesListener? = null

    companion object {
        @Volatile
        private var instance: NoonlightLocationUpdatesManager? = null

        /**
         * Double-checked locking: only the first caller's application is used, and arguments from
         * later calls are ignored.
         */
        fun getInstance(alarmApplication: AlarmApplication) = instance ?: synchronized(this) {
            instance ?: NoonlightLocationUpdatesManager(alarmApplication).also { instance = it }
        }
    }

    @Suppress("ReturnCount")
    fun startLocationService(listener: NoonlightLocationUpdatesListener): ComponentName? {
        val context = alarmApplication.context
        locationUpdatesListener = listener
        // From Oreo on, starting a service from the background requires startForegroundService.
        // The inner return yields the same value the if expression would.
        return if (BaseVersionUtils.isVersionAtLeastOreo() == true) {
            return context.startForegroundService(locationServiceIntent)
        } else {
            context.startService(locationServiceIntent)
        }
    }

    /**
     * A new Intent on every access. stopService matches by component, so a fresh instance still
     * stops the running service.
     */
    private val locationServiceIntent: Intent
        get() = Intent(alarmApplication.context, NoonlightLocationService::class.java)


    fun stopLocationService() {
        // Once the listener is cleared, any fix delivered before the service stops is still
        // uploaded but reaches no listener.
        clearLocationUpdatesListener()
        alarmApplication.context.stopService(locationServiceIntent)
    }

    fun processLocationResults(latitude: Double, longitude: Double) {
        locationUpdatesListener?.onLocationUpdatesReceived(latitude, longitude)
        // The alarm id is read from the helper on every fix, not cached.
        noonlightClient.doUpdateNoonlightAlarmLocationRequest(noonlightAlarmHelper.getNoonlightAlarmId(alarmApplication), latitude, longitude)
    }

    fun clearLocationUpdatesListener() {
        locationUpdatesListener = null
    }
}
