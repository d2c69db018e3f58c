/*
 * Holds the options for a daily summary card view: whether it sits in an activity, how many days
 * back, and whether to append today.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.ui.dialog

import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.presenter.ViewProperties

class CardDailySummaryViewProperties(
    alarmActivity: BaseAlarmFragmentActivity,
    val isInActivity: Boolean,
    val daysBack: Int,
    val appendToday: Boolean
) : ViewProperties(alarmActivity)
