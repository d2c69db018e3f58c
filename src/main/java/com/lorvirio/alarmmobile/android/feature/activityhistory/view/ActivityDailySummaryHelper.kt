/*
 * Manages at most one expanded daily summary card inside the activity history timeline list.
 * initialize must run first to store the RecyclerView and fragment; expandDailySummaryCard then
 * tears down any earlier card, gives the row's container a fresh id, inflates a new card layout
 * into it and starts listening to scrolls. The scroll listener detaches the card once its adapter
 * position leaves the visible range. Permission and dialog results are passed to a delegate
 * rebuilt on every call.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.TimelineDailySummaryItemBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items.TimelineDailySummaryItem
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate

class ActivityDailySummaryHelper {

    /**
     * One card instance serves every expansion, so its tag and presenter key stay the same across
     * rows.
     */
    private val dailySummaryCard: ActivityDailySummaryCard by lazy { ActivityDailySummaryCard() }
    private var timelineFragment: ActivityHistoryTimelineFragment? = null
    private var dailySummaryLayout: ActivityDailySummaryCardLayout? = null
    private var dailySummaryViewBinding: TimelineDailySummaryItemBinding? = null
    private var dailySummaryItem: TimelineDailySummaryItem? = null
    private var timelineRecyclerView: RecyclerView? = null
    /**
     * Position of the expanded row; while null, the next scroll event counts as out of view and
     * detaches the card.
     */
    private var adapterItemPosition: Int? = null

    fun initialize(
        timelineRecyclerView: RecyclerView?,
        timelineFragment: ActivityHistoryTimelineFragment
    ) {
        // The scroll listener only acts on a LinearLayoutManager, so setting one here keeps its
        // cast from yielding null.
        timelineRecyclerView?.layoutManager = LinearLayoutManager(timelineFragment.context)
        this.timelineRecyclerView = timelineRecyclerView
        this.timelineFragment = timelineFragment
    }

    fun destroy() {
        this.timelineFragment = null
        this.dailySummaryLayout = null
        this.dailySummaryViewBinding = null
        this.timelineRecyclerView = null
    }

    fun expandDailySummaryCard(
        dailySummaryItem: TimelineDailySummaryItem?,
        dailySummaryViewBinding: TimelineDailySummaryItemBinding?,
        adapterItemPosition: Int?
    ) {
        // Detaching first keeps a single live card and removes the scroll listener, so the
        // addOnScrollListener below never registers it twice.
        detachDailySummaryFragment()
        // Rows inflated from the same layout share one container id, so each expansion gives its
        // container a unique one.
        val containerId = View.generateViewId()
        dailySummaryViewBinding?.timelineDailySummaryContentContainer?.id = containerId
        this.dailySummaryViewBinding = dailySummaryViewBinding
        this.dailySummaryItem = dailySummaryItem
        this.adapterItemPosition = adapterItemPosition
        timelineRecyclerView?.addOnScrollListener(timelineRecyclerViewScrollListener)

        val dailySummaryHolder = dailySummaryViewBinding?.timelineDailySummaryContentContainer
        dailySummaryHolder?.visibility = View.VISIBLE
        timelineFragment?.run {
            // A null item falls back to today, a daysInPast of 0.
            val daysInPast = dailySummaryItem?.daysInPast ?: 0
            // Throws if the fragment's activity is not a MainActivity.
            val cardLayout = dailySummaryCard.provideFragmentForActivity(
                activity as MainActivity,
                this.alarmApplication,
                daysInPast
            )
            dailySummaryHolder?.let {
                cardLayout.inflate(layoutInflater, it)
            }
            // Runs even when the holder is null; it needs the fragment's view to exist, since
            // viewLifecycleOwner throws otherwise.
            cardLayout.finishInflate(this@ActivityDailySummaryHelper.timelineFragment?.viewLifecycleOwner)
            this@ActivityDailySummaryHelper.dailySummaryLayout = cardLayout
        }
    }

    /**
     * Does nothing when no card is expanded, because dailySummaryLayout is then null.
     */
    fun playOrPauseDailySummary(play: Boolean) {
        if (play) {
            dailySummaryLayout?.presenter?.onStart()
        } else if (!play) {
            dailySummaryLayout?.presenter?.onStop()
        }
    }

    private fun detachDailySummaryFragment() {
        this.dailySummaryViewBinding?.timelineDailySummaryContentContainer?.run {
            visibility = View.GONE
            this.removeAllViews()
        }
        // The layout is destroyed only while a fragment is held; the reference is cleared in every
        // case.
        timelineFragment?.viewLifecycleOwner?.let {
            dailySummaryLayout?.onDestroy(it)
        }
        this.dailySummaryLayout = null
        this.dailySummaryItem?.resetDailySummaryItem()
        timelineRecyclerView?.removeOnScrollListener(timelineRecyclerViewScrollListener)
    }

    // Detaches the expanded daily summary once its item scrolls out of view
    private val timelineRecyclerViewScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManage = recyclerView.layoutManager
            val linearLayoutManager = layoutManage as? LinearLayoutManager
            linearLayoutManager?.let {
                // For example, first visible 3 and last visible 7 give 3..7, so a card at position
                // 9 is detached; with no rows visible both calls return -1, and no valid position
                // falls in -1..-1.
                val range = IntRange(
                    linearLayoutManager.findFirstVisibleItemPosition(),
                    linearLayoutManager.findLastVisibleItemPosition()
                )
                val contains = adapterItemPosition?.let {
                    range.contains(it)
                } ?: false
                if (!contains) {
                    detachDailySummaryFragment()
                    // Dropping the binding keeps a later detach from hiding or emptying a
                    // container that the RecyclerView may have recycled for another row.
                    dailySummaryViewBinding = null
                }
            }
        }
    }

    /**
     * A new delegate is built per call; with no fragment held it is null and the result is
     * dropped.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        buildDelegate()
            ?.onNestedRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Uses the same card tag the delegate was built with, so the result is matched to this card.
     */
    fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        buildDelegate()?.onDialogFinished(
            requestCode,
            resultCode,
            data,
            dailySummaryCard.tag ?: ""
        )
    }

    private fun buildDelegate(): DashboardCardDelegate? = timelineFragment?.run {
        dailySummaryCard.createDelegateForActivity(
            this.alarmApplication,
            this
        )
    }
}
