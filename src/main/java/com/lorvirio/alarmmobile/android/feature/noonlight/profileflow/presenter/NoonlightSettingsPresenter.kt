/*
 * Declares the contract of the Noonlight settings overview presenter: three view click callbacks
 * on top of the shared presenter lifecycle for this view and client.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.NoonlightSettingsView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface NoonlightSettingsPresenter :
    AlarmPresenter<NoonlightSettingsView, NoonlightClient> {
    fun onEditButtonClicked()
    fun onSubscriptionCardClicked()
    fun onTimelineViewAllButtonClicked()
}
