/*
 * Turns a ViewState and permission flags into calls on a NoonlightCardView, keeping no state of
 * its own. updateCardView picks the layout, and updatePermissionErrorView then sets or clears the
 * error banner for that layout. onCardHeaderClicked picks where a header tap navigates, and
 * onDialogFinished reacts to a dialog result.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.util

import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.ui.model.PermissionErrorViewModel
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.ui.view.NoonlightCardView

class NoonlightCardViewController {

    fun updateCardView(view: NoonlightCardView, currentViewState: ViewState) {
        when (currentViewState) {
            ViewState.MANAGE_SUBSCRIPTION -> view.showManageSubscriptionView()
            ViewState.GET_STARTED -> view.showGetStartedView()
            ViewState.ACTIVE_ACCOUNT -> view.showActiveStateView()
            ViewState.ACTIVE_SESSION -> view.showActiveSessionView()
            ViewState.NOT_IN_US -> view.showNotInUsErrorStateView()
            ViewState.USE_THIS_DEVICE -> view.showUseThisDeviceView()
            ViewState.PENDING_ALARM -> view.showPendingNoonlightAlarmView()
        }
    }

    /**
     * Only ACTIVE_ACCOUNT, ACTIVE_SESSION and NOT_IN_US carry a banner; every branch leaves the
     * other states unchanged.
     */
    fun updatePermissionErrorView(view: NoonlightCardView, currentViewState: ViewState, hasLocationPermission: Boolean, hasNotificationPermission: Boolean) {
        if (hasLocationPermission && hasNotificationPermission) {
            when (currentViewState) {
                ViewState.ACTIVE_ACCOUNT -> view.updateActiveStateViewForLocation()
                ViewState.ACTIVE_SESSION -> view.updateActiveSessionViewForLocation()
                ViewState.NOT_IN_US -> view.updateNotUSStateViewForLocation()
                else -> {}
            }
            return
        }
        // At most one banner shows, and a missing location permission wins. For example, with
        // neither permission granted, ACTIVE_SESSION gets LocationErrorActiveSession, not the
        // notifications model.
        if (!hasLocationPermission) {
            when (currentViewState) {
                ViewState.ACTIVE_ACCOUNT -> view.updateActiveStateViewForNoLocation(PermissionErrorViewModel.LocationErrorActiveState)
                ViewState.ACTIVE_SESSION -> view.updateActiveSessionViewForNoLocation(PermissionErrorViewModel.LocationErrorActiveSession)
                // NOT_IN_US reuses the active-state look rather than a model of its own.
                ViewState.NOT_IN_US -> view.updateNotUSStateViewForNoLocation(PermissionErrorViewModel.LocationErrorActiveState)
                else -> {}
            }
        } else {
            // Reaching here means location is granted but notifications are not; the NoLocation
            // methods still carry the notification models.
            when (currentViewState) {
                ViewState.ACTIVE_ACCOUNT -> view.updateActiveStateViewForNoLocation(PermissionErrorViewModel.NotificationsErrorActiveState)
                ViewState.ACTIVE_SESSION -> view.updateActiveSessionViewForNoLocation(PermissionErrorViewModel.NotificationsErrorActiveSession)
                ViewState.NOT_IN_US -> view.updateNotUSStateViewForNoLocation(PermissionErrorViewModel.NotificationsErrorActiveState)
                else -> {}
            }
        }
    }

    /**
     * PENDING_ALARM falls into the empty else branch, so a header tap does nothing in that state.
     * isNewUser only matters for GET_STARTED without available subscriptions and for
     * USE_THIS_DEVICE.
     */
    fun onCardHeaderClicked(view: NoonlightCardView, currentViewState: ViewState, isNewUser: Boolean, hasAvailableSubscriptions: Boolean) {
        when (currentViewState) {
            ViewState.MANAGE_SUBSCRIPTION -> view.goToNoonlightSubscriptionFragment()
            ViewState.GET_STARTED -> if (hasAvailableSubscriptions) {
                view.goToNoonlightSubscriptionFragment()
            } else {
                view.goToNoonlightSetupActivity(isNewUser)
            }
            ViewState.ACTIVE_ACCOUNT -> view.goToNoonlightButtonFragment()
            ViewState.ACTIVE_SESSION -> view.goToHelpIsOnTheWayFragment()
            ViewState.NOT_IN_US -> view.goToNoonlightNotInUsErrorFragment()
            ViewState.USE_THIS_DEVICE -> view.goToNoonlightSetupActivity(isNewUser)
            else -> {}
        }
    }

    /**
     * Any other requestCode and resultCode pair does nothing, including a matching requestCode
     * with a different result.
     */
    fun onDialogFinished(view: NoonlightCardView, requestCode: Int, resultCode: Int) {
        // Open the notification settings when the dialog's settings action was chosen
        if (requestCode == 2 && resultCode == 1) {
            view.goToNotificationsSettingsScreen()
        }
    }

}
