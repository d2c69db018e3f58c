package com.lorvirio.alarmmobile.android.feature.notifications.businessobject

/**
 * A notification as a row of a settings list: the notification and whether its switch is on.
 */
class NotificationSubscriptionAdapterItem(val notificationSubscription: NotificationSubscription) {

    var isChecked: Boolean = false
}
