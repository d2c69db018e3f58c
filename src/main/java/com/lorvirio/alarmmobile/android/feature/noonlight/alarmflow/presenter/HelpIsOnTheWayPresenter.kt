/*
 * Declares the contract for the help-is-on-the-way screen's presenter: map readiness, action
 * button and back navigation, on top of the shared AlarmPresenter lifecycle with NoonlightClient.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.view.HelpIsOnTheWayView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface HelpIsOnTheWayPresenter : AlarmPresenter<HelpIsOnTheWayView, NoonlightClient> {
    fun onMapReady()
    fun onActionButtonClicked()
    fun onBackButtonPressed()
}
