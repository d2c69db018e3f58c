/*
 * Contract for the PIN setup view. It joins the presenter-bound view with the PIN view actions and
 * adds a way to leave the screen.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.view

import com.lorvirio.alarmmobile.android.feature.noonlight.core.presenter.SetupAlarmPinPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.core.viewactions.EditAlarmPinViewActions
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface SetupAlarmPinView : AlarmView<SetupAlarmPinPresenter>, EditAlarmPinViewActions {
    fun exitPinSetupScreen()
}
