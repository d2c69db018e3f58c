package com.lorvirio.alarmmobile.android.feature.systemreminders.presenter

import com.lorvirio.alarmmobile.android.feature.systemreminders.businessobject.SystemReminderStateEnum
import com.lorvirio.alarmmobile.android.feature.systemreminders.client.CardSystemRemindersClient
import com.lorvirio.alarmmobile.android.feature.systemreminders.ui.view.CardSystemRemindersView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Contract between the system reminders card and its client. Callers check shouldRefreshCard
 * before refreshing, and doRefreshCalled redraws from the last response seen instead of requesting
 * new data.
 */
interface CardSystemRemindersPresenter : AlarmPresenter<CardSystemRemindersView, CardSystemRemindersClient> {

    /**
     * Determines if the card should be refreshed based on if the response has changed.
     *
     * @return [Boolean] True if the card should be refreshed with a new response and false if nothing should be done.
     */
    fun shouldRefreshCard(): Boolean

    /**
     * Sends a request to for the system reminders list.
     */
    fun sendSystemRemindersListRequest()

    /**
     * Forces the card contents to refresh by using the last [TransitionSystemReminderStateResponse].
     */
    override fun doRefreshCalled()

    /**
     * The logic that is performed on dismiss button clicked.
     */
    fun dismissButtonClicked()

    /**
     *The logic that is performed on transition(confirmation dialog text) button clicked.
     */
    fun transitionButtonClicked()

    /**
     * The logic that is performed on contact support button clicked.
     */
    fun contactSupportButtonClicked()

    /**
     * Callback that is executed when the image load is complete.
     * @param success [Boolean] true if image loaded properly false otherwise.
     */
    fun onImageLoadComplete(success: Boolean)

    /**
     * Sends a request to change the system reminder state.
     * @param systemReminderStateEnum the transition that should occur with the state change.
     */
    fun sendTransitionSystemReminderStateRequest(systemReminderStateEnum: SystemReminderStateEnum)
}
