/*
 * Screen contract for the alarm-canceled step, whose one navigation action returns the user to the
 * dashboard.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.presenter.NoonlightAlarmCanceledPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface NoonlightAlarmCanceledView : AlarmView<NoonlightAlarmCanceledPresenter> {
    fun goToDashboard()
}
