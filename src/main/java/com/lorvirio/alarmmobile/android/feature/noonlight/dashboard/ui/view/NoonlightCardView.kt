/*
 * Declares what the Noonlight dashboard card screen must offer its presenter and the card view
 * controller. Show methods swap the card layout for a ViewState, update methods set or clear the
 * permission-error banner for the current layout, and goTo methods navigate away. Notification
 * permission handling comes from NotificationPermissionView.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.presenter.NoonlightCardPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.ui.model.PermissionErrorViewModel
import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.NotificationPermissionView
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface NoonlightCardView : AlarmView<NoonlightCardPresenter>, NotificationPermissionView {

    fun refreshDashboard()

    fun goToNoonlightSubscriptionFragment()

    fun goToNoonlightButtonFragment()

    fun goToNoonlightNotInUsErrorFragment()

    fun goToHelpIsOnTheWayFragment()

    fun goToSettingsScreen()

    fun goToLocationSettingsScreen()

    fun goToNoonlightSetupActivity(isNewUser: Boolean)

    fun goToNotificationsSettingsScreen()

    fun showActiveStateView()

    fun showActiveSessionView()

    fun showPendingNoonlightAlarmView()

    fun showGetStartedView()

    fun showNotInUsErrorStateView()

    fun showUseThisDeviceView()

    fun showManageSubscriptionView()

    /**
     * Receives a PermissionErrorViewModel whose fields set the banner colors, texts and icon; the
     * controller passes notification-error models here as well as location ones.
     */
    fun updateActiveStateViewForNoLocation(permissionErrorViewModel: PermissionErrorViewModel)

    fun updateActiveStateViewForLocation()

    fun updateActiveSessionViewForNoLocation(permissionErrorViewModel: PermissionErrorViewModel)

    fun updateNotUSStateViewForNoLocation(permissionErrorViewModel: PermissionErrorViewModel)

    fun updateNotUSStateViewForLocation()

    fun updateActiveSessionViewForLocation()

    fun showSystemNotificationsDisabledDialog()

    fun shouldShowRequestNotificationPermissionRationale(): Boolean

}
