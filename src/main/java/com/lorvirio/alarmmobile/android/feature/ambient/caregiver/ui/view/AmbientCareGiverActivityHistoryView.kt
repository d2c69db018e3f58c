/*
 * Defines the screen contract for a care receiver's step history, which is shown as a bar chart
 * and is typed by its presenter through AlarmView. Its calls cover a loading state, the chart's
 * interactive and default modes, selecting one bar, and summary text such as the average step
 * count or the selected day's label.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareGiverActivityHistoryPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.StepsHistoryItem
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AmbientCareGiverActivityHistoryView: AlarmView<AmbientCareGiverActivityHistoryPresenter> {
    fun updateScreenHeaderText(text: String)
    fun showLoading()
    fun hideLoading()
    fun showBarChartInteractiveState()
    fun showBarChartDefaultState()
    fun clearSelectedChartValue()
    /**
     * maxValue, todayIndex and the time zone arrive with the entries in one call, so
     * they always match the list being shown.
     */
    fun updateBarChartEntries(
        chartEntries: List<StepsHistoryItem>,
        maxValue: Float,
        todayIndex: Int,
        timeZoneString: String
    )

    fun updateAccessibilityMessageForSelectedDay(stepCount: Int, dayOfWeek: String)
    /**
     * The index and step count are Floats here, while the accessibility method above takes its
     * step count as an Int.
     */
    fun updateSelectedChartValue(index: Float, stepCount: Float)
    fun showSelectedValueWithSteps(stepsValue: Int)
    fun showSelectedValueWithNoData()
    fun showAverageStepsViews(averageNumOfSteps: Int)
    fun showSelectedToday()
    fun showSelectedDayOfTheWeek(dayOfTheWeek: String?)
}
