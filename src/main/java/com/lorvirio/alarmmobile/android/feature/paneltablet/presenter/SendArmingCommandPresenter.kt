/*
 * Declares the events the arming command view reports to its presenter, including code entry
 * changes, cancel and disarm taps, the end of the countdown, the disarm timeout and the view
 * closing.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.presenter

import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.SendArmingCommandView
import com.lorvirio.alarmmobile.android.feature.security.client.ArmingClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface SendArmingCommandPresenter: AlarmPresenter<SendArmingCommandView, ArmingClient> {
    fun onCodeValueChanged(newValue: String)

    fun onClickCancelButton()

    fun onCodeValueMaxLengthReached()

    fun onCodeMaxLengthReachedMessageViewAnimationEnd()

    fun onClickButtonDisarm()

    fun onCountDownFinish()

    fun onDisarmCommandTimeout()

    fun onArmingViewClosed()
}
