package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface AmbientPushNotificationsClient : AlarmClient {

    /**
     * Unsubscribes this device from the given notifications of the customer.
     */
    fun doUnSubscribeToNotificationsRequest(customerId: Int, notifications: List<NotificationSubscription>)
}
