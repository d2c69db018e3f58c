package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.request.SubscribeToNotificationsRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class AmbientPushNotificationsClientImpl(
    alarmApplication: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?
) : AlarmClientImpl(alarmApplication, requestProcessor, listener), AmbientPushNotificationsClient {

    override fun isUpdateRelevant(typeName: String?): Boolean =
        typeName == SubscribeToNotificationsRequest::class.java.canonicalName

    override fun doUnSubscribeToNotificationsRequest(customerId: Int, notifications: List<NotificationSubscription>) {
        queueBaseModelRequest(SubscribeToNotificationsRequest(customerId, emptyList(), notifications))
    }
}
