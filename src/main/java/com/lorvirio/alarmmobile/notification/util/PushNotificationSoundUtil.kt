package com.lorvirio.alarmmobile.notification.util

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri

object PushNotificationSoundUtil {

    /**
     * The siren offered for alarm notifications: the device's alarm sound, or its notification
     * sound on a device that has no alarm sound set.
     */
    @JvmStatic
    fun getAlarmSoundUri(context: Context): Uri =
        RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM)
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
}
