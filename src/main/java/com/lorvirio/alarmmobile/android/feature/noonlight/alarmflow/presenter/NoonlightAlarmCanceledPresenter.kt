/*
 * Declares the presenter contract for the alarm-canceled screen, which uses no real client and
 * exposes only the done button.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.view.NoonlightAlarmCanceledView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface NoonlightAlarmCanceledPresenter : AlarmPresenter<NoonlightAlarmCanceledView, AlarmNoClient> {
    fun onDoneButtonClicked()
}
