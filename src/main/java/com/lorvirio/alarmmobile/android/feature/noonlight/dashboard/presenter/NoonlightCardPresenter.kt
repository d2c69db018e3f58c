package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.ui.view.NoonlightCardView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.notifications.presenter.NotificationPermissionPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter responsibilities:
 * * Handle card interactions, and decide what action to take.
 * * Call view functions to update the card display.
 */
interface NoonlightCardPresenter : AlarmPresenter<NoonlightCardView, NoonlightClient>, NotificationPermissionPresenter {

    /** Call this function when the card is updated. Let the presenter
     * update the owning view/fragment if anything should be displayed differently.
     */
    fun shouldRefreshCard(): Boolean

    /**
     * Call this function from the owning view/fragment whenever its card model is cleared
     * on a load/retry.
     */
    fun onCacheEmpty()

    /**
     * Call this when the device location mode changes.
     */
    fun onLocationModeChanged()

    /**
     * Call this when a dialog created and shown by this presenter is dismissed.
     *
     * @param dialogId ID of the dialog that was dismissed
     * @param buttonId ID of the button that prompted the dismissal
     */
    fun onDialogFinished(dialogId: Int, buttonId: Int)

    /**
     * Call this when the card title or chevron are clicked.
     */
    fun onCardHeaderClicked()

    /**
     * Call this when the Get Started button is clicked.
     */
    fun onGetStartedButtonClicked()

    /**
     * Call this when one of the "In Alarm" card views are clicked.
     */
    fun onActiveStateCardClicked()

    /**
     * Call this when the pending alarm button is clicked.
     */
    fun onPendingAlarmButtonClicked()

    /**
     * Call this when the "No Location" view is clicked.
     */
    fun onNoLocationViewClicked()

    /**
     * Call this when the "Manage Subscriptions" button is clicked.
     */
    fun onManageSubscriptionButtonClicked()

    /**
     * Call this when the "Use this device" button is clicked.
     */
    fun onUseThisDeviceButtonClicked()

    /**
     * Call this when the active (i.e., monitoring an active session) alarm card is clicked.
     */
    fun onActiveSessionCardClicked()

    /**
     * Call this when the not-in-US error view is clicked.
     */
    fun onNotInUsErrorStateCardClicked()
}
