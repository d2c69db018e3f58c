package com.lorvirio.alarmmobile.notification.util

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.lorvirio.alarmmobile.notification.R

/**
 * One notification channel per kind of push sound: 0 for events that are not alarms, 1 for alarms
 * and 2 for silent alarms. On Android O and later the sound of each is chosen in the system
 * settings of its channel.
 */
object NotificationChannelHelper {

    private const val NON_ALARM_TYPE = 0
    private const val ALARM_TYPE = 1
    private const val SILENT_ALARM_TYPE = 2

    @JvmStatic
    fun getNotificationChannelId(ringtoneType: Int, context: Context): String {
        val suffix = when (ringtoneType) {
            ALARM_TYPE -> "alarm_notifications"
            SILENT_ALARM_TYPE -> "silent_alarm_notifications"
            else -> "non_alarm_notifications"
        }
        return "${context.packageName}.$suffix"
    }

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationChannelIfNeeded(ringtoneType: Int, context: Context, notificationManager: NotificationManager) {
        val channelId = getNotificationChannelId(ringtoneType, context)
        if (notificationManager.getNotificationChannel(channelId) != null) {
            return
        }
        val (nameResId, importance) = when (ringtoneType) {
            ALARM_TYPE -> R.string.notification_channel_alarms to NotificationManager.IMPORTANCE_HIGH
            SILENT_ALARM_TYPE -> R.string.notification_channel_silent_alarms to NotificationManager.IMPORTANCE_HIGH
            else -> R.string.notification_channel_non_alarms to NotificationManager.IMPORTANCE_DEFAULT
        }
        notificationManager.createNotificationChannel(NotificationChannel(channelId, context.getString(nameResId), importance))
    }

    /**
     * Opens the system settings of one channel of the app.
     */
    @JvmStatic
    @TargetApi(Build.VERSION_CODES.O)
    fun getNotificationChannelSettingsIntent(packageName: String, channelId: String): Intent =
        Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            .putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
}
