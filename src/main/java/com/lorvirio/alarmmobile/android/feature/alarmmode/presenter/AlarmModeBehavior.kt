/*
 * Works out from a dashboard or security-system-list response whether the app is in alarm, then
 * tells the alarmable view to show or clear alarms. Alarms with NO_ACTION are dropped and the
 * newest remaining one decides the state, so a silent panic that is newest keeps the app out of
 * alarm. A cancelable alarm that is showing buttons forces the alarm state on anyway. The result
 * is stored on the application, and the oldest alarm's date string becomes the shared alarm-mode
 * start time that the assessment request later reads.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.presenter

import com.lorvirio.alarmmobile.android.feature.alarmmode.AlarmModeHelperImpl
import com.lorvirio.alarmmobile.android.feature.alarmmode.AlarmModeTypeEnum
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.CancelableAlarm
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmPresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmStatusPresentable
import com.lorvirio.alarmmobile.android.feature.security.util.ArmingUtils
import com.lorvirio.alarmmobile.android.feature.security.view.AlarmableView
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AlarmModeBehavior<P : AlarmableView, T : BaseResponse> (
        private val behaviorProvider: P,
        private val alarmApplication: AlarmApplication
) : Behavior<T>
{

    override fun performBehavior(data: T) {
        val alarmPresentables: Iterable<AlarmPresentable>
        val hasArmedState: Boolean
        val cancelableAlarm: CancelableAlarm?
        when (data) {
            is GetDashboardResponse -> {
                // A dashboard response is wrapped so that alarms come from the same partition view
                // as a list response; any other response type returns early and leaves isInAlarm
                // untouched.
                val responseAllSystems = GetSecuritySystemListResponse(data)

                alarmPresentables = ArmingUtils.getAlarmPresentables(responseAllSystems.allAlarmItemsForPartitions)
                hasArmedState = ArmingUtils.hasArmedState(data.armingStateItems)
                cancelableAlarm = data.cancelableAlarm
            }
            is GetSecuritySystemListResponse -> {
                alarmPresentables = ArmingUtils.getAlarmPresentables(data.allAlarmItemsForPartitions)
                hasArmedState = ArmingUtils.hasArmedState(data.armingStateItems)
                cancelableAlarm = data.cancelableAlarm
            }
            else -> return
        }

        val alarmsWithAlreadySeen = ArrayList(alarmPresentables
                .filter { a -> a.alarmModeType != AlarmModeTypeEnum.NO_ACTION })
        // Sorting newest first makes firstOrNull the newest alarm and lastOrNull the oldest. For
        // example, with a burglary at 10:00 and a silent panic at 10:05, the silent panic comes
        // first and isInAlarm starts as false.
        val sortedAlarmsWithAlreadySeen = alarmsWithAlreadySeen.sortedByDescending { it.date }
        val sortedAlarms = sortedAlarmsWithAlreadySeen.firstOrNull()
        var isInAlarm = sortedAlarms != null && sortedAlarms.alarmModeType != AlarmModeTypeEnum.SILENT_PANIC//do not acknowledge silent panic alarms

        // This override lets a pending cancel/verify window keep the screen in alarm even when the
        // filtered list is empty or its newest alarm is a silent panic.
        if (cancelableAlarm != null && cancelableAlarm.shouldShowButtons()) {
            isInAlarm = true
        }

        alarmApplication.isInAlarm = isInAlarm

        if (isInAlarm) {
            // When the cancelable alarm forced the state and no alarm is left after filtering,
            // lastOrNull is null and toString stores the text "null".
            AlarmModeHelperImpl.alarmModeStartTime = sortedAlarmsWithAlreadySeen.lastOrNull()?.dateString.toString()
            // The view gets the filtered list in its original order, not the sorted copy.
            behaviorProvider.showAlarms(alarmsWithAlreadySeen, AlarmStatusPresentable(alarmsWithAlreadySeen, alarmApplication.context), hasArmedState, cancelableAlarm)
        } else {
            behaviorProvider.clearAlarms(false)
        }

    }

}
