package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client

import com.lorvirio.alarmmobile.android.businessobject.CustomerNotificationTypeEnum
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Sends the request that creates default notifications for a device.
 */
interface PostInstallationStepNotificationClient : AlarmClient {

    fun sendCreateMultipleDefaultNotifications(deviceId: Int, notificationTypes: List<CustomerNotificationTypeEnum>)
}
