package com.lorvirio.alarmmobile.android.feature.wellness.presenter

import com.lorvirio.alarmmobile.android.feature.wellness.client.WellnessActivityClient
import com.lorvirio.alarmmobile.android.feature.wellness.ui.fragment.WellnessActivityView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the activity page: one day's sensor activity, by sensor or by room.
 */
interface WellnessActivityPresenter : AlarmPresenter<WellnessActivityView, WellnessActivityClient> {
    fun onSensorButtonClicked()
    fun onRoomButtonClicked()
    fun onPreviousDayButtonClicked()
    fun onNextDayButtonClicked()
    fun onTimeFrameClicked()

    /** The user picked a day [daysAgo] days before today. */
    fun onDatePicked(daysAgo: Long)
}
