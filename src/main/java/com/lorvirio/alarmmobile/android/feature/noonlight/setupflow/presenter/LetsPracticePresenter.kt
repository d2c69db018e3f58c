/*
 * Declares the practice-screen presenter contract, bound to LetsPracticeView with AlarmNoClient,
 * with callbacks for button press, button release and the end of a hold timer.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.LetsPracticeView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface LetsPracticePresenter : AlarmPresenter<LetsPracticeView, AlarmNoClient> {
    fun onNoonlightButtonPressed()
    fun onNoonlightButtonReleased()
    fun onHoldTimerFinished()
}
