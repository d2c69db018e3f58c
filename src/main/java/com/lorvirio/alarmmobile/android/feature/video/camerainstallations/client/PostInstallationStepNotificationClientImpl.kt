package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.businessobject.CustomerNotificationTypeEnum
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.request.CreateMultipleDefaultNotificationsRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.request.GetPushNotificationSettingsRequest
import com.lorvirio.alarmmobile.android.webservice.request.UberSubscribeToPushNotificationsRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Sends the create request for the selected customer; the answer goes to the listener.
 */
class PostInstallationStepNotificationClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), PostInstallationStepNotificationClient {

    override fun sendCreateMultipleDefaultNotifications(deviceId: Int, notificationTypes: List<CustomerNotificationTypeEnum>) {
        queueBaseModelRequest(
            CreateMultipleDefaultNotificationsRequest(mAlarmApplication.selectedCustomerId, deviceId, notificationTypes)
        )
    }

    /**
     * Besides its own answer, the push subscription answers matter: a create that fails for want of
     * a push subscription is retried once the subscription's settings come back.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean {
        return when (requestName) {
            CreateMultipleDefaultNotificationsRequest::class.java.canonicalName -> true
            GetPushNotificationSettingsRequest::class.java.canonicalName -> true
            UberSubscribeToPushNotificationsRequest::class.java.canonicalName -> true
            else -> false
        }
    }
}
