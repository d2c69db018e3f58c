/*
 * Contract between the PIN setup view and its presenter: the view reports field edits and button
 * presses, and it asks for the current state and whether the action button should be enabled.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.core.view.SetupAlarmPinView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface SetupAlarmPinPresenter : AlarmPresenter<SetupAlarmPinView, NoonlightClient> {
    fun isCreatePinState(): Boolean
    fun shouldEnableActionButton(): Boolean
    fun onActionButtonPressed()
    fun onChangePinButtonPressed()
    fun onPinFieldChanged(alarmPin: String)
}
