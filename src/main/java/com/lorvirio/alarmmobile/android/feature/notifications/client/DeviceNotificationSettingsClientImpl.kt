/*
 * Sends notification subscription changes and single-notification pause requests by wrapping each
 * in a request object and queueing it through the inherited client. Because this class extends the
 * settings client, the responses to these requests pass that client's relevance check.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.client

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.request.PauseNotificationRequest
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.request.SubscribeToNotificationsRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class DeviceNotificationSettingsClientImpl(alarmApplication: AlarmApplication, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener) : NotificationSettingsClientImpl(alarmApplication, requestProcessor, listener), DeviceNotificationSettingsClient {
    /**
     * The customer id is supplied by the caller here. The pause request instead reads the selected
     * customer from the application at the moment it is sent.
     */
    override fun sendSubscribeRequest(selectedCustomerId: Int, subscribeNotifications: List<NotificationSubscription>, unsubscribeNotifications: List<NotificationSubscription>) {
        queueBaseModelRequest(SubscribeToNotificationsRequest(selectedCustomerId, subscribeNotifications, unsubscribeNotifications))
    }

    override fun sendPauseNotificationRequest(notificationId: Long, notificationType: Int) {
        queueBaseModelRequest(PauseNotificationRequest(mAlarmApplication.selectedCustomerId, notificationId, notificationType))
    }
}
