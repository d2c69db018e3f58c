/*
 * Fragment that shows the activity history timeline in a RecyclerView backed by a FlexibleAdapter
 * and serves as the view for a presenter that pushes item lists, paging results, errors and
 * spinner state into it. A boolean argument written by newInstance picks one of two modes. In the
 * video screen, a scroll listener reports drags and the first visible position, and the presenter
 * gets video settings built from stored start and end times. Otherwise the presenter is told, when
 * the view is destroyed, whether the top item was fully visible. The binding and adapter exist
 * only between onCreateView and onDestroyView, so every view access goes through null-safe calls.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ActivityHistoryTimelineFragmentBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.smoothSnapToPosition
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.businessobject.TimelineActionSheetParams
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryLoadDirection
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryVideoSettings
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryVideoTimeInterval
import com.lorvirio.alarmmobile.android.feature.activityhistory.client.ActivityHistoryClient
import com.lorvirio.alarmmobile.android.feature.activityhistory.dependencyprovider.ActivityHistoryPresenterDependencyProvider
import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.ActivityHistoryTimelinePresenter
import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.ActivityHistoryTimelinePresenterImpl
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items.TimelineLoadingItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items.TimelineSimpleLoadingItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventHistoryDayItem
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.ITimelineHistoryEventListener
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.commonui.util.snackbar.showSnackbar
import com.lorvirio.alarmmobile.core.util.BaseLogger

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import java.util.Date

/**
 * Argument keys written together by newInstance and read back by isInVideoScreen and
 * createPresenter.
 */
private const val EXTRA_IS_IN_VIDEO_SCREEN = "EXTRA_IS_IN_VIDEO_SCREEN"

private const val EXTRA_VIDEO_EVENTS_START_DATE = "EXTRA_VIDEO_EVENTS_START_DATE"

private const val EXTRA_VIDEO_EVENTS_END_DATE = "EXTRA_VIDEO_EVENTS_END_DATE"

class ActivityHistoryTimelineFragment :
    AlarmMvpFragment<ActivityHistoryClient, ActivityHistoryTimelineView, ActivityHistoryTimelinePresenter>(),
    ActivityHistoryTimelineView,
    FlexibleAdapter.EndlessScrollListener,
    DashboardCardDelegateHelper {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no reference to a
     * destroyed view hierarchy.
     */
    private var viewBinding: ActivityHistoryTimelineFragmentBinding? = null

    /**
     * Built by the first showEventItems call, or again whenever resetAdapter is true, and nulled
     * with the view, so the next showEventItems after a view rebuild creates a new adapter.
     */
    private var timelineAdapter: FlexibleAdapter<IFlexible<*>>? = null

    /**
     * The footer most recently passed to setEndlessScrollListener; each initEndlessScrollListener
     * call replaces it, so status changes reach the footer the adapter currently uses.
     */
    private var timelineLoadingItem: TimelineLoadingItem? = null

    /**
     * One shared instance, so the item hideLoadingUp removes is the same one showLoadingUp
     * inserted.
     */
    private val timelineTopLoadingItem: TimelineSimpleLoadingItem by lazy {
        TimelineSimpleLoadingItem()
    }

    /**
     * One lazily created instance, so setRecyclerViewScrollListener can remove it and add it again
     * without registering it twice.
     */
    private val recyclerOnScrolledListener: RecyclerOnScrolledListener by lazy {
        RecyclerOnScrolledListener()
    }

    /**
     * Read from the arguments on every access; false when there are no arguments or the key is
     * absent.
     */
    private val isInVideoScreen: Boolean
        get() {
            return arguments?.getBoolean(EXTRA_IS_IN_VIDEO_SCREEN, false) ?: false
        }

    /**
     * Non-null only when the host activity implements the interface; otherwise every forward to it
     * is skipped.
     */
    internal var timelineHistoryEventListener: ITimelineHistoryEventListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = ActivityHistoryTimelineFragmentBinding
            .inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTimelineFilterStandaloneButton()
        // Only does anything in video mode; it runs again after each showEventItems call.
        setRecyclerViewScrollListener()
    }

    private fun initTimelineFilterStandaloneButton() {
        viewBinding?.timelineFilterStandaloneButton?.setOnClickListener { onFilterButtonClicked() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null instead of throwing when the activity does not implement the
        // listener.
        timelineHistoryEventListener = activity as? ITimelineHistoryEventListener
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The first-item check below reads the layout manager, so it must run before the binding
        // is cleared a few lines later.
        if (isInVideoScreen) {
            viewBinding?.activityHistoryTimelineRecyclerView?.removeOnScrollListener(recyclerOnScrolledListener)
        } else {
            presenter.onDestroyView(isFirstItemCompletelyVisible())
        }

        // Detaching the adapter and then nulling both references makes the next showEventItems
        // build a fresh adapter for the new RecyclerView.
        viewBinding?.activityHistoryTimelineRecyclerView?.adapter = null
        viewBinding = null
        timelineAdapter = null
    }


    override fun showMainLoadingSpinner(show: Boolean) {
        viewBinding?.activityHistoryTimelineProgressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onRefresh() {
        super.onRefresh()

        // Pull to refresh installs a new footer with hasMore left at its default of false.
        initEndlessScrollListener()
    }

    override fun clearRefreshingSpinner() {
        clearRefreshing()
    }

    /**
     * Public entry point that forwards both flags, unlike the no-argument doRefresh override used
     * by the refresh framework.
     */
    fun doRefresh(isFromScratch: Boolean, isRefreshRequest: Boolean) {
        presenter.doRefreshCalled(isFromScratch, isRefreshRequest)
    }

    override fun showEventItems(items: List<IFlexible<*>>, hasMore: Boolean, resetAdapter: Boolean) {
        viewBinding?.also { layout ->
            layout.activityHistoryTimelineError.visibility = View.GONE
            layout.activityHistoryTimelineRecyclerView.visibility = View.VISIBLE
        }

        // A new adapter gets a new LinearLayoutManager, animator and footer; an existing adapter
        // only swaps its data set, with animation requested by the true argument.
        if (timelineAdapter == null || resetAdapter) {
            timelineAdapter = FlexibleAdapter(items)

            viewBinding?.activityHistoryTimelineRecyclerView?.also { recycler ->
                recycler.layoutManager = LinearLayoutManager(recycler.context)
                recycler.adapter = timelineAdapter
                recycler.itemAnimator = DefaultItemAnimator()

                // The footer is attached to the adapter that was just created, and the footer's
                // load-more state follows hasMore.
                initEndlessScrollListener(hasMore)
            }
        } else {
            timelineAdapter?.updateDataSet(items, true)
        }

        // In video mode the listener is removed and added again, so it stays registered exactly
        // once however often items are shown.
        setRecyclerViewScrollListener()
    }

    override fun showLoadingUp() {
        // Index 0 puts the spinner above every item; hideLoadingUp later removes whatever sits at
        // index 0.
        timelineAdapter?.addItem(0, timelineTopLoadingItem)
    }

    override fun recreateScrubberHistoryLink() {
        timelineHistoryEventListener?.recreateScrubberHistoryLink()
    }

    private fun hideLoadingUp() {
        // Assumes nothing was inserted above the spinner since showLoadingUp placed it at index 0.
        timelineAdapter?.removeItem(0, timelineTopLoadingItem)
    }

    private fun setRecyclerViewScrollListener() {
        if (isInVideoScreen) {
            viewBinding?.activityHistoryTimelineRecyclerView?.removeOnScrollListener(recyclerOnScrolledListener)
            viewBinding?.activityHistoryTimelineRecyclerView?.addOnScrollListener(recyclerOnScrolledListener)
        }
    }

    override fun disablePullToRefresh() {
        // refreshableView comes from getRefreshableView and is null when no view exists, so the
        // call then does nothing.
        refreshableView?.isEnabled = false
    }

    override fun enablePullToRefresh() {
        refreshableView?.isEnabled = true
    }

    override fun updateEventItems(items: List<IFlexible<*>>) {
        timelineAdapter?.updateDataSet(items, true)
    }

    override fun updateEventItem(position: Int) {
        timelineAdapter?.notifyItemChanged(position)
    }

    override fun showAdditionalEventItems(
        newItems: List<IFlexible<*>>,
        hasMore: Boolean,
        moreToLoad: Boolean,
        additionalRequestLoadDirection: ActivityHistoryLoadDirection,
        continuousDate: Boolean
    ) {
        // A downward load first rebuilds the footer and marks it MORE_TO_LOAD when more can be
        // loaded, then hands the new items to the adapter with a 2500 ms delay.
        if (additionalRequestLoadDirection is ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionDown) {
            if (moreToLoad) {
                initEndlessScrollListener(hasMore)
                timelineLoadingItem?.setStatus(TimelineLoadingItem.StatusEnum.MORE_TO_LOAD)
            }

            timelineAdapter?.onLoadMoreComplete(newItems, 2500)
        } else {
            // An upward load removes the top spinner first, so index 0 is the first real item
            // before the new items are prepended.
            hideLoadingUp()

            if (continuousDate) {
                // When continuousDate is true, the current first item is dropped before the new
                // items go in front.
                timelineAdapter?.removeItem(0)
            }

            timelineAdapter?.addItems(0, newItems)

            // Keeps the user's place: with 5 prepended items, position 5 is where the previous top
            // content now sits.
            viewBinding?.activityHistoryTimelineRecyclerView?.scrollToPosition(newItems.size)
        }
    }

    override fun showEndOfResults(additionalRequestLoadDirection: ActivityHistoryLoadDirection) {
        if (additionalRequestLoadDirection is ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionDown) {
            // Downward completion with no items and a -1 delay ends the pending endless load; an
            // upward end only removes the top spinner.
            timelineAdapter?.onLoadMoreComplete(null, -1)
        } else {
            hideLoadingUp()
        }
    }

    override fun showError(message: String) {
        viewBinding?.also { layout ->
            layout.activityHistoryTimelineError.apply {
                // The error text replaces the list; showEventItems reverses these visibilities.
                visibility = View.VISIBLE
                text = message
            }
            layout.activityHistoryTimelineRecyclerView.visibility = View.GONE
        }
    }

    override fun createPresenter(): ActivityHistoryTimelinePresenter {

        // The provider takes the mode flag. Its filters adapter goes to the presenter and, in
        // video mode, also to the time interval.
        val presenterDependencyProvider = ActivityHistoryPresenterDependencyProvider(
            isInVideoScreen = isInVideoScreen
        )

        val savedFiltersProvider = presenterDependencyProvider.provideFiltersPreferencesAdapter(alarmApplication.context)

        return ActivityHistoryTimelinePresenterImpl(
            application = alarmApplication,
            videoSettings = if (isInVideoScreen) {
                ActivityHistoryVideoSettings(
                    isInVideoScreen = isInVideoScreen,
                    eventsSpan = ActivityHistoryVideoTimeInterval(
                        initialStartTime = arguments?.getLong(EXTRA_VIDEO_EVENTS_START_DATE, 0) ?: 0,
                        initialEndTime = arguments?.getLong(EXTRA_VIDEO_EVENTS_END_DATE, 0) ?: 0,
                        filtersProvider = savedFiltersProvider
                    )
                )
            } else {
                // Outside the video screen the presenter gets no video settings.
                null
            },
            filtersProvider = savedFiltersProvider,
            dependencyProvider = presenterDependencyProvider
        )
    }

    override fun getTitleResource(): Int {
        return R.string.activity_history_timeline
    }

    override fun getRefreshableView(): SwipeRefreshLayout? {
        return viewBinding?.activityHistoryTimelineSwipeRefreshLayout
    }

    override fun canRefresh(): Boolean {
        return true
    }

    override fun doRefresh() {
        presenter.doRefreshCalled()
    }

    override fun isPageFragment(): Boolean {
        return true
    }

    override fun shouldUpdateForProperties(): Boolean {
        return false
    }

    override fun showActionSheet(actionSheetParams: TimelineActionSheetParams) {
        (parentFragment as? ActivityHistoryFragment)?.showActionSheet(actionSheetParams)
    }

    override fun initInlineVideoClipHelper(inlineVideoClipHelper: ActivityInlineVideoClipHelper) {
        inlineVideoClipHelper.initialize(
            timelineRecyclerView = viewBinding?.activityHistoryTimelineRecyclerView,
            fragManager = childFragmentManager,
            context = requireContext()
        )
    }

    override fun initDailySummaryHelper(dailySummaryHelper: ActivityDailySummaryHelper) {
        dailySummaryHelper.initialize(
            timelineRecyclerView = viewBinding?.activityHistoryTimelineRecyclerView,
            timelineFragment = this
        )
    }

    /**
     * Each call makes a new footer whose tap callback calls presenter.onLoadMore(null).
     * Adapter-triggered loads go through onLoadMore below with the last position instead. Page
     * size is 1 and target count is 0.
     */
    private fun initEndlessScrollListener(hasMore: Boolean = false) {
        val loadingItem = TimelineLoadingItem(
            subItems = mutableListOf(),
            isShowingLoadMore = hasMore
        ) {
            presenter.onLoadMore(null)
        }
        timelineLoadingItem = loadingItem

        timelineAdapter?.setEndlessScrollListener(this, loadingItem)
            ?.setEndlessPageSize(1)
            ?.setEndlessTargetCount(0)
    }

    override fun showLoadMore() {
        // Marks the footer as failed, then ends the pending load with no new items.
        timelineLoadingItem?.setStatus(TimelineLoadingItem.StatusEnum.LOAD_MORE_FAILED)
        timelineAdapter?.onLoadMoreComplete(null, -1)
    }

    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        // currentPage is ignored; only the adapter's last position reaches the presenter.
        presenter.onLoadMore(lastPosition)
    }

    override fun noMoreLoad(newItemsSize: Int) {
        // Only logs the batch size and the adapter's page and item counts.
        BaseLogger.d("newItemsSize = $newItemsSize")
        BaseLogger.d("Total pages loaded=${timelineAdapter?.endlessCurrentPage}")
        BaseLogger.d("Total items loaded=${timelineAdapter?.mainItemCount}")
    }

    override fun scrollToTop() {
        viewBinding?.activityHistoryTimelineRecyclerView?.smoothScrollToPosition(0)
    }

    override fun showImageUploadSnackbar(textRes: Int) {
        alarmActivity.showSnackbar(getString(textRes))
    }

    override fun showCancelCommandFailedDialog() {
        showGenericFragmentDialog(
            R.string.could_not_cancel_title,
            R.string.could_not_cancel_description
        )
    }

    override fun onTimelineHistoryEventClicked(eventHistoryItem: EventHistoryItem) {
        timelineHistoryEventListener?.onTimelineHistoryEventClicked(eventHistoryItem)
    }

    override fun onTimelineHistoryEventsLoaded(historyDays: List<EventHistoryDayItem>) {
        timelineHistoryEventListener?.onTimelineHistoryEventsLoaded(historyDays.toMutableList())
    }

    override fun onTimelineHistoryAdditionalEventsLoaded(historyDays: List<EventHistoryDayItem>) {
        timelineHistoryEventListener?.onTimelineHistoryAdditionalEventsLoaded(historyDays.toMutableList())
    }

    override fun scrollRecyclerToPosition(position: Int) {
        viewBinding?.activityHistoryTimelineRecyclerView?.smoothSnapToPosition(position)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The presenter sees the result after the base class has handled it.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onDialogFinished(requestCode, resultCode, data)
        presenter.onDialogFinished(requestCode, resultCode, data)
    }

    override fun showFragmentDialog(dialog: DialogFragment, tag: String?) {
        // The tag is not used; the dialog is shown through the one-argument overload.
        this.showFragmentDialog(dialog)
    }

    private inner class RecyclerOnScrolledListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the host hears only about scrolls the
            // user starts by touch, not programmatic or settling scrolls.
            if (newState == 1) {
                timelineHistoryEventListener?.onTimelineHistoryListScrolled()
            }
        }

        /**
         * Reports the first completely visible position, which is -1 when no item is fully
         * visible; non-linear layout managers are ignored.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            (recyclerView.layoutManager as? LinearLayoutManager)?.also { linearLayoutManager ->
                presenter?.onScrolled(
                    firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition(),
                    dx = dx,
                    dy = dy
                )
            }
        }
    }


    fun onVideoDateSelected(selectedDate: Date) {
        // Does nothing when no presenter exists.
        presenter?.onVideoDateSelected(selectedDate)
    }

    fun scrollHistoryToTime(timeMillis: Long) {
        presenter?.scrollActivityHistoryTimeline(timeMillis)
    }

    override fun hideVideoFilterButton() {
        viewBinding?.timelineFilterStandaloneButton?.visibility = View.GONE
    }

    override fun showVideoFilterButton(iconRes: Int) {
        viewBinding?.apply {
            timelineFilterStandaloneButton.apply {
                setImageResource(iconRes)
                visibility = View.VISIBLE
            }
        }
    }

    override fun onFilterButtonClicked() {
        startNewFragment(ActivityHistoryFiltersFragment.newInstance(isFullscreen = false, isInVideoScreen = isInVideoScreen), true)
    }

    /**
     * Returns null when there is no presenter and Unit otherwise.
     */
    fun onActivityHistoryProgress(timeMillis: Long): Unit? {
        return presenter?.scrollActivityHistoryTimeline(timeMillis)
    }

    private fun isFirstItemCompletelyVisible(): Boolean{
        // False when the binding is gone, the layout manager is not linear, or the top item is
        // partly scrolled off.
        return  (viewBinding?.activityHistoryTimelineRecyclerView?.layoutManager as? LinearLayoutManager)
            ?.findFirstCompletelyVisibleItemPosition() == 0
    }

    companion object {
        fun newInstance(
            isFromVideoScreen: Boolean,
            timelineSpan: ActivityHistoryVideoTimeInterval
        ): ActivityHistoryTimelineFragment {
            return ActivityHistoryTimelineFragment().apply {
                arguments = Bundle().apply {
                    // The span's start and end times are stored as longs and read back by
                    // createPresenter in video mode.
                    putBoolean(EXTRA_IS_IN_VIDEO_SCREEN, isFromVideoScreen)
                    putLong(
                        EXTRA_VIDEO_EVENTS_START_DATE,
                        timelineSpan.getStartTime()
                    )
                    putLong(
                        EXTRA_VIDEO_EVENTS_END_DATE,
                        timelineSpan.getEndTime()
                    )
                }
                removePresenterFromCacheIfPresent()
            }
        }
    }
}
