package com.lorvirio.alarmmobile.android.feature.notifications.webservice.response

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to subscribing to or unsubscribing from notifications: whether it worked, and the
 * notifications it changed, as they now are.
 */
class SubscribeToNotificationsResponse : BaseResponse() {
    var updatedNotifications: List<NotificationSubscription> = emptyList()

    /**
     * True when the reply lists the changed notifications.
     */
    val isNotificationsUpdated: Boolean
        get() = updatedNotifications.isNotEmpty()

    val isSubscriptionSucceeded: Boolean
        get() = isSuccess
}
