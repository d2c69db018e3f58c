/*
 * Sets out what the filters presenter can do to its screen. It can toggle the clear button, the
 * spinner, the date range section and the filter list. It can select the time frame, write the
 * range labels from epoch millis, open the date and time pickers, and close the screen. Each
 * isStart flag chooses the start or the end side of the range.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view

import com.lorvirio.alarmmobile.android.businessobject.TimeConstraint
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityFilterCategoryPresentable
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryTimeFrameFilterEnum
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.EventFilterAdapterItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.ActivityHistoryFiltersPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import java.util.Date

interface ActivityHistoryFiltersView : AlarmView<ActivityHistoryFiltersPresenter<ActivityHistoryFiltersView>> {

    fun setClearButtonEnabled(enabled: Boolean)

    fun initializeEventFilters(eventFilterAdapterItems: ArrayList<EventFilterAdapterItem>)

    fun updateEventFilterItem(index: Int)

    fun showEventFiltersLoadingSpinner(show: Boolean)

    fun finishFragment()

    fun updateSelectedTimeFrameFilter(timeFrameFilter: ActivityHistoryTimeFrameFilterEnum)

    /**
     * minDate and maxDate are epoch millis bounds passed to the date picker along with the
     * preselected date.
     */
    fun showDatePickerDialog(date: Date, minDate: Long, maxDate: Long, isStart: Boolean)

    /**
     * constraint may be null, in which case the time picker receives none.
     */
    fun showTimePickerDialog(time: Date, isStart: Boolean, constraint: TimeConstraint?)

    fun setDateText(timeMillis: Long, isStart: Boolean)

    fun setTimeText(timeMillis: Long, isStart: Boolean)

    fun showSpecifiedDateRangeSelector(show: Boolean)

    fun updateFiltersList(eventFiltersList: List<ActivityFilterCategoryPresentable>)

}
