package com.lorvirio.alarmmobile.android.feature.dashboard.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmPresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmStatusPresentable

/**
 * The alarms of the selected partition on the security screen: a summary line, then one line per
 * alarm (what and when). Hidden while there is no alarm.
 */
class AdtAlarmView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        visibility = View.GONE
    }

    fun setAlarms(alarmStatusPresentable: AlarmStatusPresentable, alarms: ArrayList<AlarmPresentable>) {
        removeAllViews()
        addView(TextView(context).apply {
            text = alarmStatusPresentable.status
            textSize = 18f
        })
        alarms.forEach { alarm ->
            addView(TextView(context).apply {
                text = listOfNotNull(alarm.primaryText, alarm.dateString).joinToString("  ")
                alpha = alarm.alpha
            })
        }
        visibility = View.VISIBLE
    }

    fun clearAlarms() {
        removeAllViews()
        visibility = View.GONE
    }
}
