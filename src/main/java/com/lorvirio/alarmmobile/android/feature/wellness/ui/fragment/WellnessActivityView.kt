/*
 * Lists what the activity presenter asks of its screen: progress, the sensor and room buttons, the
 * day controls, the date picker, and either the chart or the no-data message.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.ui.fragment

import com.lorvirio.alarmmobile.android.feature.wellness.businessobject.WellnessActivityItem
import com.lorvirio.alarmmobile.android.feature.wellness.presenter.WellnessActivityPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import java.util.Date

interface WellnessActivityView : AlarmView<WellnessActivityPresenter> {
    fun showProgressBar()
    fun hideProgressBar()
    fun enableRoomButton()
    fun enableSensorButton()
    /**
     * The picker's bounds are epoch milliseconds and its first date is a Date; the presenter
     * passes the last 30 days and the day shown.
     */
    fun openDatePickerDialog(minTimeMilliSeconds: Long, maxTimeMilliSeconds: Long, currentTime: Date)
    fun createAndDisplayChartView(wellnessActivityItems: List<WellnessActivityItem>, isCurrentDateToday: Boolean, sensorMode: Boolean)
    fun showNoDataAvailable()

    /** Shows the day whose time (in milliseconds) is given. */
    fun setTimeFrameText(daysAgo: Long)
    fun hidePreviousDayButton()
    fun showPreviousDayButton()
    fun hideNextDayButton()
    fun showNextDayButton()
    fun disableTimeFrame()
    fun enableTimeFrame()
}
