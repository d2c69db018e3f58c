/*
 * Declares the presenter contract for the activity history timeline. It covers paging, scrolling,
 * thumbnails, refresh, permission and dialog results, expanding and collapsing, scrolling by date,
 * the filter button and the event action sheet.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.presenter

import android.content.Intent

import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryLoadDirection
import com.lorvirio.alarmmobile.android.feature.activityhistory.client.ActivityHistoryClient
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.ActivityHistoryTimelineView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

import java.util.Date

interface ActivityHistoryTimelinePresenter: AlarmPresenter<ActivityHistoryTimelineView, ActivityHistoryClient> {
    /**
     * The position may be null, and the direction defaults to loading downward when the caller
     * omits it.
     */
    fun onLoadMore(position: Int?, direction: ActivityHistoryLoadDirection = ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionDown)
    fun onScrolled(firstVisiblePosition: Int, dx: Int, dy: Int)
    fun onThumbnailLoadComplete(success: Boolean)
    fun doRefreshCalled(clearEvents: Boolean, resetActivityFlags: Boolean)
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?)
    fun onDestroyView(isFirstItemCompletelyVisible: Boolean)
    fun expandCollapseAll()
    fun areItemsExpanded(): Boolean
    fun scrollActivityHistoryTimeline(timeInMillis: Long)
    fun onVideoDateSelected(date: Date)
    fun onFilterButtonClicked()
    /**
     * Has the same signature as SelectableEventHistoryTimelinePresenter, although this interface
     * does not extend it; the image url may be null.
     */
    fun showActionSheet(eventHistoryItem: EventHistoryItem, url: ImageUrl?)
}
