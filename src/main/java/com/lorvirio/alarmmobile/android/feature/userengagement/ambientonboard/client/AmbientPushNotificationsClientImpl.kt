/*
 * Turns off chosen notification subscriptions during the care receiver onboarding, and picks out
 * the replies the push notifications page waits on. The only request it queues is the notification
 * subscription request.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.request.SubscribeToNotificationsRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.request.UberSubscribeToPushNotificationsRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class AmbientPushNotificationsClientImpl(
    alarmApplication: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?
) : AlarmClientImpl(alarmApplication, requestProcessor, listener), AmbientPushNotificationsClient {

    /**
     * The phone's push subscription (its reply names the notifications to update) and the
     * notification update that follows it, which the presenter waits for before the next page.
     */
    override fun isUpdateRelevant(typeName: String?): Boolean =
        typeName == SubscribeToNotificationsRequest::class.java.canonicalName ||
            typeName == UberSubscribeToPushNotificationsRequest::class.java.canonicalName

    /**
     * An empty notifications list still queues a request.
     */
    override fun doUnSubscribeToNotificationsRequest(customerId: Int, notifications: List<NotificationSubscription>) {
        // The subscribe request carries an empty list in the second position and the given
        // notifications in the third. The unsubscribe behaviour of this method rests on that
        // order.
        queueBaseModelRequest(SubscribeToNotificationsRequest(customerId, emptyList(), notifications))
    }
}
