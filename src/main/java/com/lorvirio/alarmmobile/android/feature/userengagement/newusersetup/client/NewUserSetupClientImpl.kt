/*
 * Turns the wizard's client calls into requests. Most build one web-service request object and
 * hand it to queueBaseModelRequest from AlarmClientImpl. The geo-features request goes through
 * LocationRequestClientHelper, and the push subscription goes to the PushNotificationManager given
 * to the constructor. isUpdateRelevant filters incoming updates by request class name against
 * RELEVANT_REQUESTS.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.client

import com.lorvirio.alarmmobile.android.feature.analytics.webservice.request.SetThirdPartyAnalyticsAuthStatusRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.client.LocationRequestClientHelper
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.AddEditFenceRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetGeoServicesFeaturesRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.StartTrackingPhoneRequest
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.request.SubscribeToNotificationsRequest
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.MigrateAppSettings
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.webservice.request.MigrateAppSettingsRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.util.PushNotificationManager
import com.lorvirio.alarmmobile.android.util.PushNotificationManagerImpl
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class NewUserSetupClientImpl @JvmOverloads constructor(
    alarmApplication: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?,
    private val pushNotificationManager: PushNotificationManager = PushNotificationManagerImpl
) : AlarmClientImpl(alarmApplication, requestProcessor, listener), NewUserSetupClient {

    /**
     * Compares against canonical class names, so a caller must pass that form. Null or any
     * unlisted name gives false.
     */
    override fun isUpdateRelevant(typeName: String?): Boolean = typeName in RELEVANT_REQUESTS

    override fun sendGetGeoServicesFeaturesRequest(customerId: Int) {
        LocationRequestClientHelper.sendGetGeoServicesFeaturesRequest(this, customerId)
    }

    override fun doGetDashboardRequest(customerId: Int) {
        // isInAlarm is read when this request object is built.
        queueBaseModelRequest(DashboardRequest(customerId, mAlarmApplication.isInAlarm))
    }

    override fun doAddEditFenceRequest(customerId: Int, fenceId: Long, fenceName: String, latitude: Double, longitude: Double, radius: Int) {
        queueBaseModelRequest(AddEditFenceRequest(customerId, fenceId, fenceName, latitude, longitude, radius))
    }

    override fun doSendThirdPartyAnalyticsAuthStatusRequest(customerId: Int, authStatus: Int) {
        queueBaseModelRequest(SetThirdPartyAnalyticsAuthStatusRequest(customerId, authStatus))
    }

    override fun doSubscribeToNotificationsRequest(customerId: Int, notificationSubscriptions: List<NotificationSubscription>) {
        queueBaseModelRequest(SubscribeToNotificationsRequest(customerId, notificationSubscriptions, emptyList()))
    }

    /**
     * Turns this phone's push notifications on (subscribing it where it is not yet).
     */
    override fun doSubscribeToPushNotificationRequest() {
        pushNotificationManager.togglePushNotifications(true, false, null, null)
    }

    override fun doStartTrackingPhoneRequest(customerId: Int, phoneDescription: String) {
        queueBaseModelRequest(StartTrackingPhoneRequest(customerId, phoneDescription))
    }

    override fun sendMigrationSettingsRequest(
        customerId: Int,
        migratePushNotifications: Boolean,
        migrateGeoServices: Boolean,
        newDeviceDescription: String,
        oldDeviceId: String,
        removeOldDevice: Boolean,
        pushToken: String
    ) {
        // The settings chosen in the wizard stand, so the server's defaults do not apply.
        queueBaseModelRequest(
            MigrateAppSettingsRequest(
                customerId,
                MigrateAppSettings(migratePushNotifications, migrateGeoServices, newDeviceDescription, oldDeviceId, removeOldDevice, false, pushToken)
            )
        )
    }

    companion object {
        /**
         * Built once from canonicalName, so renaming or moving a listed request class keeps the
         * match. A request type this client starts sending counts in isUpdateRelevant only once it
         * is listed here.
         */
        private val RELEVANT_REQUESTS = setOf(
            GetGeoServicesFeaturesRequest::class.java.canonicalName,
            StartTrackingPhoneRequest::class.java.canonicalName,
            AddEditFenceRequest::class.java.canonicalName,
            SubscribeToNotificationsRequest::class.java.canonicalName,
            MigrateAppSettingsRequest::class.java.canonicalName
        )
    }
}
