package com.lorvirio.alarmmobile.android.feature.notifications.ui.view

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscriptionAdapterItem
import com.lorvirio.alarmmobile.android.feature.notifications.presenter.ManageNotificationsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The notification settings screen: the customer's notifications by section, each with its
 * subscription switch, driven by ManageNotificationsPresenterImpl.
 */
interface ManageNotificationsView : AlarmView<ManageNotificationsPresenter> {

    fun showPlayServicesOutdatedError()

    fun showProgressBar(show: Boolean)

    fun startWebViewEditNotificationFragment(editUrl: String)

    /**
     * The notifications by section, keyed by the section title's string resource id, in order.
     */
    fun addNotificationsToAdapter(notificationSubscriptions: Map<Int, List<NotificationSubscriptionAdapterItem>>?)

    fun showNoConnectionError()

    fun showAddNotificationFab()
}
