/*
 * Declares the settings screen for NoonlightSettingsPresenter; it gets profile data through
 * NoonlightSettingsUpdateView and links to editing, timeline history and subscriptions.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.NoonlightSettingsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The view for viewing a Noonlight profile's settings.
 */
interface NoonlightSettingsView : AlarmView<NoonlightSettingsPresenter>, NoonlightSettingsUpdateView {

    fun goToEditSettingsScreen()

    fun goToTimelineHistoryScreen()

    fun goToSubscriptionScreen()

    /**
     * The flag decides whether the manage-subscriptions entry is shown.
     */
    fun showManageSubscriptions(showManageSubscriptions: Boolean)
}
