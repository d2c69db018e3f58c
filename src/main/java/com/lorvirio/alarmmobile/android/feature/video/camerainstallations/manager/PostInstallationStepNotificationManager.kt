package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.manager

import com.lorvirio.alarmmobile.android.businessobject.CustomerNotificationTypeEnum

/**
 * Creates the default notifications of one device and tells its listener how that ended.
 */
interface PostInstallationStepNotificationManager {

    fun createNotifications(notificationTypeEnums: List<CustomerNotificationTypeEnum>)

    interface Listener {
        /**
         * The notifications were created.
         */
        fun finishedRequests()

        /**
         * The notifications could not be created.
         */
        fun failedRequests()
    }
}
