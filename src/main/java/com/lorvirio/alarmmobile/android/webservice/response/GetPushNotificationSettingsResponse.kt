package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This device's push settings for the customer: whether it is subscribed, whether pushes are
 * paused (and which, as bits), and, when asked for, the updated notification subscriptions.
 */
@JsonClass(generateAdapter = true)
class GetPushNotificationSettingsResponse : BaseResponse() {

    @Json(name = "SubscribedToPushNotifications")
    var subscribedToPushNotifications: Boolean = false

    @Json(name = "PushNotificationsPaused")
    var pushNotificationsPaused: Boolean = false

    @Json(name = "NotificationsPausedBits")
    var notificationsPausedBits: Int = 0

    @Json(name = "NotificationsUpdated")
    var isNotificationsUpdated: Boolean = false

    @Json(name = "UpdatedNotificationSubscriptions")
    var updatedNotifications: List<NotificationSubscription> = emptyList()
}
