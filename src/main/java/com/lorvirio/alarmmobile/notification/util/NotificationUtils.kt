package com.lorvirio.alarmmobile.notification.util

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.lorvirio.alarmmobile.api.AppInstanceHolder
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.notification.R
import com.lorvirio.alarmmobile.util.intent.SafePendingIntent
import java.util.concurrent.atomic.AtomicInteger

object NotificationUtils {

    /**
     * Seeded from the clock so that ids stay apart from those of notifications still shown from
     * an earlier run of the app.
     */
    private val nextId = AtomicInteger((System.currentTimeMillis() / 1000L % Int.MAX_VALUE).toInt())

    @JvmStatic
    fun versionRequiresNotificationChannels(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * A new id on every call, used both as notification id and as request code of its intent.
     */
    @JvmStatic
    fun getUniqueId(): Int = nextId.incrementAndGet() and Int.MAX_VALUE

    /**
     * Shows a notification made on the phone itself, in the channel of [soundType]. Tapping it
     * runs [pendingIntent]; without one, tapping only dismisses it.
     */
    @JvmStatic
    fun createLocalNotification(
        title: String?,
        body: String?,
        pendingIntent: PendingIntent?,
        soundType: Int,
        customerId: Int,
        uniqueId: Int,
    ) {
        val context = AppInstanceHolder().appInstance?.context ?: run {
            BaseLogger.w("No application to show the local notification for customer $customerId")
            return
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (versionRequiresNotificationChannels()) {
            NotificationChannelHelper.createNotificationChannelIfNeeded(soundType, context, notificationManager)
        }
        val notification = NotificationCompat.Builder(context, NotificationChannelHelper.getNotificationChannelId(soundType, context))
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(pendingIntent ?: dismissOnlyIntent(context))
            .setAutoCancel(true)
            .build()
        notificationManager.notify(uniqueId, notification)
    }

    /**
     * Removes the notification shown under [uniqueId] and [tag]; false when there was none.
     */
    @JvmStatic
    fun cancelNotificationWithId(uniqueId: Int, tag: String?): Boolean {
        val context = AppInstanceHolder().appInstance?.context ?: return false
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val isShown = notificationManager.getActiveNotificationsSafe().any { it.id == uniqueId && it.tag == tag }
        notificationManager.cancel(tag, uniqueId)
        return isShown
    }

    private fun dismissOnlyIntent(context: Context): PendingIntent =
        SafePendingIntent.getBroadcast(context, 0, Intent().setPackage(context.packageName), 0)

    @JvmStatic
    fun launchNotificationChannelSettings(channelId: String, context: Context) {
        val intent = NotificationChannelHelper.getNotificationChannelSettingsIntent(context.packageName, channelId)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
