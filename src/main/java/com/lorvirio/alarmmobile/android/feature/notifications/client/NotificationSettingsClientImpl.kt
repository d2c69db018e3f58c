/*
 * Fetches push notification settings for the currently selected customer and decides which
 * responses this client reports as relevant. Relevance is decided by an exact match on the
 * request's canonical class name against a fixed set of six request types. That set includes the
 * subscribe and pause requests sent by the device subclass. A request type missing from the set is
 * reported as not relevant.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.client

import com.lorvirio.alarmmobile.android.feature.notifications.webservice.request.PauseNotificationRequest
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.request.SubscribeToNotificationsRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.request.GetPushNotificationSettingsRequest
import com.lorvirio.alarmmobile.android.webservice.request.UberPausePushNotificationsRequest
import com.lorvirio.alarmmobile.android.webservice.request.UberSubscribeToPushNotificationsRequest
import com.lorvirio.alarmmobile.android.webservice.request.UberUpdatePushDeviceTokenRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

open class NotificationSettingsClientImpl(alarmApplication: AlarmApplication, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener) : AlarmClientImpl(alarmApplication, requestProcessor, listener), NotificationSettingsClient {
    /**
     * A null name matches none of the six names, so it returns false. The comparison is on the
     * canonical name, so moving or nesting a request class changes that name.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean {
        return requestName == GetPushNotificationSettingsRequest::class.java.canonicalName || requestName == UberPausePushNotificationsRequest::class.java.canonicalName || requestName == UberSubscribeToPushNotificationsRequest::class.java.canonicalName || requestName == UberUpdatePushDeviceTokenRequest::class.java.canonicalName || requestName == SubscribeToNotificationsRequest::class.java.canonicalName || requestName == PauseNotificationRequest::class.java.canonicalName
    }

    /**
     * The customer id is read at call time, so a customer switch takes effect on the next fetch.
     * The flag is passed into the request unchanged.
     */
    override fun sendGetPushNotificationsSettingsRequest(getUpdatedNotifications: Boolean) {
        queueBaseModelRequest(GetPushNotificationSettingsRequest(mAlarmApplication.selectedCustomerId, getUpdatedNotifications))
    }
}
