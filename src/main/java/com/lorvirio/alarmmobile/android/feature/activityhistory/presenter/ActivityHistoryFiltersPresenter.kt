/*
 * Declares the presenter contract for the activity history filters screen, bound to the activity
 * history client. The view reports filter checks, chip checks, clear and apply, and the choice
 * between recent activity and a specified date range. It also reports clicks and selections from
 * the start and end date and time pickers.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.presenter

import com.lorvirio.alarmmobile.android.feature.activityhistory.client.ActivityHistoryClient
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.ActivityHistoryFiltersView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface ActivityHistoryFiltersPresenter<V: ActivityHistoryFiltersView> : AlarmPresenter<V, ActivityHistoryClient> {
    fun filtersChangedFromDifferentContext()
    fun filtersClearClicked()
    fun filtersApplyClicked()
    fun eventFilterChecked(filterType: Int)
    fun onChipChecked(id: Int)
    fun recentActivityClicked()
    fun specifiedDateRangeClicked()
    fun startDateClicked()
    fun startDateSelected(year: Int, month: Int, dayOfMonth: Int)
    fun startTimeClicked()
    fun startTimeSelected(hourOfDay: Int, minute: Int)
    fun endDateClicked()
    fun endDateSelected(year: Int, month: Int, dayOfMonth: Int)
    fun endTimeClicked()
    fun endTimeSelected(hourOfDay: Int, minute: Int)
}
