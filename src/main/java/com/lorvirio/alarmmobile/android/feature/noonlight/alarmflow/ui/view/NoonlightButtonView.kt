package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.presenter.NoonlightButtonPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.util.NoonlightButtonNavDestination
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface NoonlightButtonView : AlarmView<NoonlightButtonPresenter> {
    fun showReadyButtonState()
    fun showActiveButtonState()
    fun showEnterPinState(resume: Long)
    fun updateEnterPinCountDownTimerView(millisecondsRemaining: Int)
    /**
     * Callers that omit millisecondsRemaining pass 0.
     */
    fun clearEnterPinInput(millisecondsRemaining: Long = 0)
    fun showEnterPinView()
    fun showIncorrectPinView()
    fun goToDashboard()
    /**
     * The destination's getFragmentInstance supplies a new fragment to show.
     */
    fun goToNextFragment(navDestination: NoonlightButtonNavDestination)
    fun stopLocationUpdates()
}
