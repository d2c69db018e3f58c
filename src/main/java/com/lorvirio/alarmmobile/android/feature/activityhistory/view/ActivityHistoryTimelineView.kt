/*
 * Defines what an ActivityHistoryTimelinePresenter can ask of the timeline screen: install the
 * daily summary and inline video helpers, toggle pull-to-refresh and the spinners, and render
 * event lists. The first results arrive through showEventItems, which can also reset the adapter.
 * Later pages come through showAdditionalEventItems with a load direction and flags for further
 * pages and date continuity, and showEndOfResults marks one direction as exhausted. Single rows
 * can be redrawn by adapter position, and the presenter can request action sheets and the
 * cancel-command failure dialog.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view

import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.businessobject.TimelineActionSheetParams
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryLoadDirection
import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.ActivityHistoryTimelinePresenter
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventHistoryDayItem
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

import eu.davidea.flexibleadapter.items.IFlexible

interface ActivityHistoryTimelineView : AlarmView<ActivityHistoryTimelinePresenter> {
    fun initDailySummaryHelper(dailySummaryHelper: ActivityDailySummaryHelper)
    fun initInlineVideoClipHelper(inlineVideoClipHelper: ActivityInlineVideoClipHelper)

    fun enablePullToRefresh()
    fun disablePullToRefresh()

    fun clearRefreshingSpinner()
    fun showMainLoadingSpinner(show: Boolean)

    fun showImageUploadSnackbar(stringResId: Int)
    fun onTimelineHistoryEventsLoaded(historyDays: List<EventHistoryDayItem>)
    fun onTimelineHistoryAdditionalEventsLoaded(historyDays: List<EventHistoryDayItem>)
    fun onTimelineHistoryEventClicked(item: EventHistoryItem)
    fun onFilterButtonClicked()
    fun hideVideoFilterButton()
    fun showVideoFilterButton(videoFilterButtonIcon: Int)
    fun showLoadMore()
    fun showLoadingUp()
    fun showError(message: String)
    /**
     * resetAdapter defaults to false, so callers that need no fresh adapter can leave it out.
     */
    fun showEventItems(items: List<IFlexible<*>>, hasMore: Boolean, resetAdapter: Boolean = false)
    /**
     * Both hasMore and moreToLoad are passed separately, and direction says which
     * ActivityHistoryLoadDirection these items were loaded in.
     */
    fun showAdditionalEventItems(items: List<IFlexible<*>>, hasMore: Boolean, moreToLoad: Boolean, direction: ActivityHistoryLoadDirection, continuousDate: Boolean)
    fun showEndOfResults(direction: ActivityHistoryLoadDirection)
    /**
     * Positions here are adapter item positions.
     */
    fun scrollRecyclerToPosition(position: Int)
    fun updateEventItem(position: Int)
    fun updateEventItems(items: List<IFlexible<*>>)
    fun showCancelCommandFailedDialog()
    fun showActionSheet(actionSheetParams: TimelineActionSheetParams)
    fun recreateScrubberHistoryLink()
}
