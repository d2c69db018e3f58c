package com.lorvirio.alarmmobile.android.feature.security.view

import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.CancelableAlarm
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmPresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmStatusPresentable

/**
 * A screen that shows the alarms of the system and, outside an alarm, its arming options.
 */
interface AlarmableView {

    /**
     * Shows the current alarms and their summary. [hasArmedState] tells whether a partition is
     * armed; [cancelableAlarm] carries the cancel/verify buttons when the alarm offers them.
     */
    fun showAlarms(
        alarms: ArrayList<AlarmPresentable>,
        alarmStatusPresentable: AlarmStatusPresentable,
        hasArmedState: Boolean,
        cancelableAlarm: CancelableAlarm?
    )

    /**
     * Goes back to the no-alarm state; [hasArmedState] as for [showAlarms].
     */
    fun clearAlarms(hasArmedState: Boolean)

    fun showArmingOptions(show: Boolean)

    /**
     * Re-applies the dealer branding, which an alarm replaces with the alarm colours.
     */
    fun refreshBranding()
}
