/*
 * Declares the calls the new-user setup wizard makes: the dashboard, a home fence, third-party
 * analytics status, notification choices, phone tracking and settings moved from an older device,
 * on top of LocationRequestClient's location calls. Every call except the push subscription takes
 * the customerId it acts for.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.client

import com.lorvirio.alarmmobile.android.feature.geoservices.client.LocationRequestClient
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription

interface NewUserSetupClient : LocationRequestClient {
    fun doGetDashboardRequest(customerId: Int)
    fun doAddEditFenceRequest(customerId: Int, fenceId: Long, fenceName: String, latitude: Double, longitude: Double, radius: Int)
    fun doSendThirdPartyAnalyticsAuthStatusRequest(customerId: Int, authStatus: Int)
    fun doSubscribeToNotificationsRequest(customerId: Int, notificationSubscriptions: List<NotificationSubscription>)
    fun doSubscribeToPushNotificationRequest()
    fun doStartTrackingPhoneRequest(customerId: Int, phoneDescription: String)
    fun sendMigrationSettingsRequest(
        customerId: Int,
        migratePushNotifications: Boolean,
        migrateGeoServices: Boolean,
        newDeviceDescription: String,
        oldDeviceId: String,
        removeOldDevice: Boolean,
        pushToken: String
    )
}
