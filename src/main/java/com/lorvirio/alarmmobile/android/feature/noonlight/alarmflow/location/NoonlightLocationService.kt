/*
 * Runs as a foreground service that posts a silent, low-importance notification and asks the fused
 * location provider for high-accuracy fixes every 10 seconds. Each fix arrives on the main thread
 * and goes to NoonlightLocationUpdatesManager, which handles listeners and upload. The service is
 * only started and stopped, never bound. onCreate must create the channel and call startForeground
 * before it requests updates. onDestroy removes updates using the same callback instance that was
 * registered.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.location

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.util.intent.SafePendingIntent
import com.lorvirio.alarmmobile.util.intent.createLoginIntent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class NoonlightLocationService : Service() {

    /**
     * Interval, fastest interval and max wait all equal 10 000 ms, so fixes come about every 10 s
     * and are never batched for longer. The request is built once, on first use in onCreate.
     */
    private val locationRequest: LocationRequest by lazy {
        LocationRequest.create().apply {
            interval = LOCATION_UPDATE_INTERVAL_IN_MILLISECONDS
            fastestInterval = LOCATION_UPDATE_INTERVAL_IN_MILLISECONDS
            maxWaitTime = LOCATION_UPDATE_INTERVAL_IN_MILLISECONDS
            priority = LOCATION_REQUEST_PRIORITY
        }
    }
    /**
     * Assigned in onCreate and read in onDestroy, so onDestroy relies on onCreate having run
     * first.
     */
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    /**
     * A single lazy instance, because removeLocationUpdates matches by callback identity. A new
     * object here would leave the original registration active. The cast throws if the application
     * object is not an AlarmApplication.
     */
    private val locationCallback: NoonlightLocationCallback by lazy {
        NoonlightLocationCallback(applicationContext as AlarmApplication)
    }

    /**
     * The missing-permission lint warning is suppressed, and this class does not itself check
     * location permission before requesting updates.
     */
    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()

        createNotificationChannel()
        val notification = buildNotification()
        // A service started through startForegroundService must call startForeground promptly or
        // the system stops it, so this runs before the location setup.
        startForeground(LOCATION_SERVICE_REQUEST_CODE, notification)

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // With the main looper, onLocationResult and the work it triggers downstream run on the UI
        // thread.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    override fun onDestroy() {
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    /**
     * Returning null refuses binding, so start and stop intents are the only control.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26. On older versions no channel is created.
        if (BaseVersionUtils.isVersionAtLeastOreo()) {
            val channel = NotificationChannel(
                NOONLIGHT_LOCATION_CHANNEL_ID,
                applicationContext.resources.getString(R.string.noonlight_card_title),
                NotificationManager.IMPORTANCE_LOW
            )

            // Together with IMPORTANCE_LOW, these calls make the ongoing notification silent,
            // vibration-free and without a badge.
            channel.setSound(null, null)
            channel.enableVibration(false)
            channel.setShowBadge(false)

            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    private fun buildNotification(): Notification {
        // Tapping the notification launches the login intent. It reuses request code 105, the same
        // value used as the notification id.
        val pendingIntent = SafePendingIntent.getActivity(application, LOCATION_SERVICE_REQUEST_CODE, createLoginIntent(this))
        return NotificationCompat.Builder(applicationContext, NOONLIGHT_LOCATION_CHANNEL_ID)
            .setContentTitle(applicationContext.resources.getString(R.string.noonlight_card_title))
            .setContentText(applicationContext.resources.getString(R.string.safety_button_sending_location_updates))
            .setSmallIcon(GlyphConstants.COMMAND)
            .setContentIntent(pendingIntent)
            .build()
    }

    /**
     * A nested class rather than an inner one, so it holds only the application and not the
     * service instance.
     */
    private class NoonlightLocationCallback(private val alarmApplication: AlarmApplication) : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            // lastLocation can be null, and a result without a fix is dropped without notifying
            // anyone.
            val lastLocation = locationResult.lastLocation ?: return

            NoonlightLocationUpdatesManager.getInstance(alarmApplication).processLocationResults(lastLocation.latitude, lastLocation.longitude)
        }
    }

    companion object {
        /**
         * Public, and used here both as the foreground notification id and as the PendingIntent
         * request code.
         */
        const val LOCATION_SERVICE_REQUEST_CODE = 105

        /**
         * 10 * 1000 = 10 000 ms.
         */
        private const val LOCATION_UPDATE_INTERVAL_IN_MILLISECONDS: Long = 10 * 1000
        private const val NOONLIGHT_LOCATION_CHANNEL_ID = "NoonlightLocationServiceChannel"
        private const val LOCATION_REQUEST_PRIORITY = LocationRequest.PRIORITY_HIGH_ACCURACY

    }
}
