package com.lorvirio.alarmmobile.android.feature.notifications.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Asks the service for this device's push settings and the customer's notifications.
 */
interface NotificationSettingsClient : AlarmClient {

    /**
     * [getUpdatedNotifications] asks for the notification list as well.
     */
    fun sendGetPushNotificationsSettingsRequest(getUpdatedNotifications: Boolean)
}
