/*
 * Wraps the lookup of active notifications so callers always get an array, never null or a thrown
 * exception.
 */
@file:JvmName("NotificationManagerExtensionsKt")

package com.lorvirio.alarmmobile.notification.util

import android.app.NotificationManager
import android.service.notification.StatusBarNotification

import com.lorvirio.alarmmobile.core.util.BaseLogger

fun NotificationManager.getActiveNotificationsSafe(): Array<StatusBarNotification> {
    return try {
        activeNotifications ?: emptyArray()
    } catch (e: Exception) {
        BaseLogger.e("Error getting the active notifications: ${e.message}")
        // A failure looks the same as having no notifications.
        emptyArray()
    }
}
