/*
 * Drives the manage-notifications screen. It fetches push notification settings when the view is
 * created or started, but only if Play Services are up to date. Each settings response goes first
 * to the push notification manager and is then split by state into sections keyed by the
 * fragment's header constants. Every response ends by clearing the fragment's refresh indicator,
 * whether or not a list was built. The pause and subscribe actions do nothing in this presenter.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.notifications.NotificationSettingsViewProperties
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationStateEnum
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscriptionAdapterItem
import com.lorvirio.alarmmobile.android.feature.notifications.client.NotificationSettingsClient
import com.lorvirio.alarmmobile.android.feature.notifications.client.NotificationSettingsClientImpl
import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.ManageNotificationsFragment
import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.ManageNotificationsView
import com.lorvirio.alarmmobile.android.permission.AddNotificationPermissionsChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.PushNotificationManager
import com.lorvirio.alarmmobile.android.webservice.response.GetPushNotificationSettingsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import java.util.Locale

class ManageNotificationsPresenterImpl(
    alarmApplication: AlarmApplication,
    pushManager: PushNotificationManager
) : ManageNotificationsPresenter,
    AlarmPresenterImpl<ManageNotificationsView, NotificationSettingsClient>(alarmApplication) {

    private val pushNotificationManager: PushNotificationManager = pushManager

    override fun createClient(): NotificationSettingsClient {
        return NotificationSettingsClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun getViewProperties(): NotificationSettingsViewProperties? {
        // Properties of any other type become null. Callers then treat Play Services as outdated
        // and the adapter as not empty.
        return super.getViewProperties() as? NotificationSettingsViewProperties
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Outdated Play Services show an error instead of loading. The add button appears only for
        // users who pass the add-notification permission check.
        val playServicesUpToDate = getViewProperties()?.isPlayServicesUpToDate ?: false
        if (playServicesUpToDate) {
            refreshPage(false)
            if (hasSufficientPermissions(AddNotificationPermissionsChecker())) {
                view?.showAddNotificationFab()
            }
        } else {
            view?.showPlayServicesOutdatedError()
        }
    }

    override fun onStart() {
        super.onStart()
        // Unlike view creation, an outdated Play Services state shows no error here and simply
        // skips the refresh.
        val playServicesUpToDate = getViewProperties()?.isPlayServicesUpToDate ?: false
        if (playServicesUpToDate) {
            refreshPage(false)
        }
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        super.onUpdate(response, bundle)

        when (response) {
            is GetPushNotificationSettingsResponse -> {
                pushNotificationManager.handleGetPushSettingsResponse(response)
                // Both the list and the updated flag come from the response. If the list is null
                // or the flag is false, only the refresh indicator is cleared.
                refreshNotificationsList(response.updatedNotifications, response.isNotificationsUpdated)
            }
        }
    }

    override fun <T : BaseRequest<*>> onNoConnection(request: T) {
        super.onNoConnection(request)
        view?.showNoConnectionError()
    }

    override fun showPauseNotificationDialog(subscription: NotificationSubscription?) {
        //no-op
    }

    override fun subscribeToNotification(subscribe: Boolean, notification: NotificationSubscription): Boolean {
        //no-op
        return false
    }

    override fun refreshPage(cache: Boolean) {
        // When the selected customer is -1, no request is sent and no progress bar is shown; only
        // an error is logged.
        if (mAlarmApplication.selectedCustomerId != -1) {
            // The spinner appears only for a non-cached refresh while the adapter is empty, so
            // refreshing an already filled list updates it without a spinner.
            if (!cache && getViewProperties()?.isNotificationSubscriptionAdapterEmpty() == true) {
                view?.showProgressBar(true)
            }
            // Updated notifications are always requested. The cache flag only affects whether the
            // spinner is shown.
            client?.sendGetPushNotificationsSettingsRequest(true)
        } else {
            BaseLogger.e("invalid customer id: (-1)")
        }
    }

    override fun onClearRefreshing() {
        view?.showProgressBar(false)
    }

    override fun showEditNotificationsPage(editUrl: String?) {
        // Analytics is recorded before the URL is checked, so a null or empty URL is still counted
        // but only logged.
        ADCAnalyticsUtilsActions.feature("Push Notifications", "Notification Settings", "Edit Notification")
        if (editUrl.isNullOrEmpty()) {
            BaseLogger.e("EditUrl received is invalid.")
        } else {
            view?.startWebViewEditNotificationFragment(editUrl)
        }
    }

    private fun refreshNotificationsList(notifications: List<NotificationSubscription>?, updatedNotifications: Boolean) {
        // clear and create new lists so if callbacks are received back to back, no notifications are duplicated

        if (notifications != null && updatedNotifications) {
            val activeNotificationsList = mutableListOf<NotificationSubscriptionAdapterItem>()
            val incompleteNotificationList = mutableListOf<NotificationSubscriptionAdapterItem>()
            val suggestedNotificationsList = mutableListOf<NotificationSubscriptionAdapterItem>()
            val inactiveNotificationsList = mutableListOf<NotificationSubscriptionAdapterItem>()

            // Each item starts checked exactly when its subscription is subscribed. Items in a
            // state outside the four known ones are logged with their id and name and left out.
            notifications.forEach { notificationSubscription ->

                val notificationSubscriptionAdapterItem = NotificationSubscriptionAdapterItem(notificationSubscription)
                notificationSubscriptionAdapterItem.isChecked = notificationSubscription.isSubscribed
                when (notificationSubscription.notificationState) {
                    NotificationStateEnum.ACTIVE -> activeNotificationsList.add(notificationSubscriptionAdapterItem)
                    NotificationStateEnum.INCOMPLETE -> incompleteNotificationList.add(notificationSubscriptionAdapterItem)
                    NotificationStateEnum.SUGGESTED -> suggestedNotificationsList.add(notificationSubscriptionAdapterItem)
                    NotificationStateEnum.INACTIVE -> inactiveNotificationsList.add(notificationSubscriptionAdapterItem)
                    else -> {
                        val buffer = "Notification: %d, %s, has unknown state, not showing."
                        val logMessage = String.format(Locale.US, buffer, notificationSubscription.notificationId, notificationSubscription.name)
                        BaseLogger.e(logMessage)
                    }
                }
            }

            // Map keys are the fragment's section header constants. A section is added only when
            // it has items, so an empty group gets no header.
            val sectionedNotificationList = mutableMapOf<Int, MutableList<NotificationSubscriptionAdapterItem>>()

            if (!activeNotificationsList.isEmpty()) {
                sectionedNotificationList[ManageNotificationsFragment.ACTIVE_NOTIFICATIONS_SECTION_HEADER] = activeNotificationsList
            }

            if (!inactiveNotificationsList.isEmpty()) {
                sectionedNotificationList[ManageNotificationsFragment.INACTIVE_NOTIFICATIONS_SECTION_HEADER] = inactiveNotificationsList
            }

            // Suggested and incomplete items share one section under the incomplete header, with
            // suggested items first. For example, 2 suggested and 1 incomplete item give a 3-item
            // section in that order.
            if (!suggestedNotificationsList.isEmpty() || !incompleteNotificationList.isEmpty()) {
                suggestedNotificationsList.addAll(incompleteNotificationList)
                sectionedNotificationList[ManageNotificationsFragment.INCOMPLETE_NOTIFICATIONS_SECTION_HEADER] = suggestedNotificationsList
            }

            // mutableMapOf keeps insertion order, so the view receives the sections as active,
            // inactive, then incomplete.
            view?.addNotificationsToAdapter(sectionedNotificationList)
        }

        (view as? ManageNotificationsFragment)?.clearRefreshing()
    }
}
