/*
 * Declares the presenter contract for the Noonlight button screen. It covers PIN digit entry,
 * navigation to help, settings and timeline, push and release of the button, countdown ticks and
 * completion, back handling, and whether full-screen mode applies.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.view.NoonlightButtonView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface NoonlightButtonPresenter : AlarmPresenter<NoonlightButtonView, NoonlightClient> {
    fun onPinDigitEntered(pin: String)
    fun onHowToUseClicked()
    fun onSettingClicked()
    fun onTimelineClicked()
    fun onNoonlightButtonPushed()
    fun onNoonlightButtonReleased()
    fun onCountDownTimerTick(millisUntilFinished: Long)
    fun onCountDownTimerFinished()
    fun handleBackButton(): Boolean
    fun shouldShowFullScreenMode(): Boolean
}
