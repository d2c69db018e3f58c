/*
 * Runs a foreground service whose ongoing, low-importance notification shows today's step count.
 * On creation it gets the shared StepsRepository through AmbientManager, creates the channel and
 * goes foreground with the current count. It then registers as an observer of the repository's
 * single StepsEvent. Every notification from that event rebuilds the notification and reposts it
 * under the same id, replacing the shown one. Destruction unregisters the observer, and binding is
 * refused.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientManager
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.steps.StepsEvent
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.steps.StepsRepository
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.util.intent.SafePendingIntent
import java.util.Observable
import java.util.Observer

class AmbientService : Service(), Observer {
    private lateinit var stepsRepository: StepsRepository
    private lateinit var notificationManager: NotificationManager

    override fun onCreate() {
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        stepsRepository = AmbientManager.getInstance(applicationContext as AlarmApplication).stepsRepository
        createNotificationChannel()
        // From version 14 on, the health foreground-service type is declared; older versions pass
        // 0, meaning no type.
        if (BaseVersionUtils.isVersionAtLeast14()) {
            ServiceCompat.startForeground(
                this,
                NOTIFICATION_ID,
                buildNotification(stepsRepository.getLastStepsEvent().getSteps()),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH
            )
        } else {
            ServiceCompat.startForeground(
                this,
                NOTIFICATION_ID,
                buildNotification(stepsRepository.getLastStepsEvent().getSteps()),
                0
            )
        }
        // getLastStepsEvent may reset the event's fields for a new day but always returns the same
        // object, so this registration survives day changes. Removing first keeps this instance
        // registered at most once.
        stepsRepository.getLastStepsEvent().deleteObserver(this)
        stepsRepository.getLastStepsEvent().addObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the long-lived event from holding this destroyed service and from
        // posting notifications after it stops.
        stepsRepository.getLastStepsEvent().deleteObserver(this)
    }

    /**
     * Tapping the notification opens MainActivity through a pending intent whose request code is
     * NOTIFICATION_ID.
     */
    private fun buildNotification(steps: Int): Notification {
        val notificationIntent = Intent(application, MainActivity::class.java)
        val pendingNotificationIntent = SafePendingIntent.getActivity(application, NOTIFICATION_ID, notificationIntent)

        return NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(applicationContext.resources.getString(R.string.ambient_my_circle))
            .setContentText(applicationContext.resources.getString(R.string.ambient_steps_format, steps))
            .setSmallIcon(GlyphConstants.MENU_WELLNESS)
            .setContentIntent(pendingNotificationIntent)
            .setOngoing(true)
            .build()
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from Oreo; on older versions NotificationCompat ignores
        // the channel id.
        if (BaseVersionUtils.isVersionAtLeastOreo()) {
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                applicationContext.resources.getString(R.string.ambient_my_circle),
                NotificationManager.IMPORTANCE_LOW
            )
            // Sound, vibration and badge are turned off because the notification is reposted on
            // each step update.
            notificationChannel.setSound(null, null)
            notificationChannel.enableVibration(false)
            notificationChannel.setShowBadge(false)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Observables other than StepsEvent are ignored. Reusing NOTIFICATION_ID replaces the
     * foreground notification instead of adding a new one.
     */
    override fun update(observable: Observable?, arg: Any?) {
        if (observable is StepsEvent) {
            notificationManager.notify(
                NOTIFICATION_ID,
                buildNotification(observable.getSteps())
            )
        }
    }

    companion object {
        /**
         * The same id serves startForeground, notify and the pending intent's request code.
         */
        private const val NOTIFICATION_ID = 102
        private const val NOTIFICATION_CHANNEL_ID = "AmbientServiceChannel"
    }
}
