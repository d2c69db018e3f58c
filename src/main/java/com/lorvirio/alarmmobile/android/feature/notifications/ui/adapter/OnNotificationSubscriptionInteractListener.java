package com.lorvirio.alarmmobile.android.feature.notifications.ui.adapter;

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription;

/**
 * Told when the user works a notification's row: its subscription switch, its pause and its edit
 * page.
 */
public interface OnNotificationSubscriptionInteractListener {

    /**
     * The switch of notification was set to checked; returns whether the change is taken.
     */
    boolean subscribeToNotification(boolean checked, NotificationSubscription notification);

    void showPauseNotificationDialog(NotificationSubscription notification);

    /**
     * Opens the page that edits a notification, at editUrl.
     */
    void showEditNotificationsPage(String editUrl);
}
