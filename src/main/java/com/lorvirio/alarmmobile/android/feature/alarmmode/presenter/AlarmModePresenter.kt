/*
 * Contract for the alarm-mode screen's presenter: one entry point for fresh alarm data and
 * handlers for the disarm-to-cancel, confirm and false-alarm buttons.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.presenter

import com.lorvirio.alarmmobile.android.feature.alarmmode.view.AlarmModeView
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservice.AlarmModeClient
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.CancelableAlarm
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmPresentable
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface AlarmModePresenter : AlarmPresenter<AlarmModeView, AlarmModeClient> {

    /**
     * The implementation keeps isArmed and uses it afterwards to choose the messages and the
     * false-alarm path.
     */
    fun onUpdateAlarms(alarmsForPartitions: ArrayList<AlarmPresentable>, cancelVerifyAlarm: CancelableAlarm?, isArmed: Boolean)
    fun onDisarmToCancelClicked(partition: ArrayList<Int>?)
    fun onConfirmAlarmClicked()
    fun onFalseAlarmClicked()
}
