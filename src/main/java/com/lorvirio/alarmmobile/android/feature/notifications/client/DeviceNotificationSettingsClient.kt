package com.lorvirio.alarmmobile.android.feature.notifications.client

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription

/**
 * The push settings of this device, and the commands that subscribe to and pause notifications.
 */
interface DeviceNotificationSettingsClient : NotificationSettingsClient {

    fun sendSubscribeRequest(
        selectedCustomerId: Int,
        subscribeNotifications: List<NotificationSubscription>,
        unsubscribeNotifications: List<NotificationSubscription>
    )

    /**
     * Pauses notification [notificationId] of type [notificationType] for this customer.
     */
    fun sendPauseNotificationRequest(notificationId: Long, notificationType: Int)
}
