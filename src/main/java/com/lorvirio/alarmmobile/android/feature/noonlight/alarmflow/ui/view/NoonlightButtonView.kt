/*
 * Screen contract for the safety button, which moves between ready, active and enter-PIN states.
 * The enter-PIN state starts with a countdown time, then takes progress updates, and incorrect
 * PINs are shown and cleared.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.presenter.NoonlightButtonPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.util.NoonlightButtonNavDestination
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface NoonlightButtonView : AlarmView<NoonlightButtonPresenter> {
    fun showReadyButtonState()
    fun showActiveButtonState()
    fun showEnterPinState(enterPinCountDownTime: Long)
    fun updateEnterPinCountDownTimerView(progress: Int)
    /**
     * Callers that omit delayMillis pass 0.
     */
    fun clearEnterPinInput(delayMillis: Long = 0)
    fun showEnterPinView()
    fun showIncorrectPinView()
    fun goToDashboard()
    /**
     * NoonlightButtonNavDestination.getFragmentInstance builds a new fragment for whichever
     * destination is passed.
     */
    fun goToNextFragment(navDestination: NoonlightButtonNavDestination)
    fun stopLocationUpdates()
}
