/*
 * Fragment that lets the user choose activity-history filters: a time frame (recent activity, or a
 * specified range with start and end date and time) and a checklist of event types. It is a
 * passive MVP view. Every click, radio change and checkbox toggle goes to the presenter, which
 * calls back through the view methods to check a radio button, set date and time text, open
 * pickers, or toggle the spinner, overlay and list rows. Each picker dialog carries a request
 * code, and onDialogFinished uses that code to send the picked values to the matching presenter
 * method. The two arguments set in newInstance choose fullscreen or embedded layout and configure
 * the presenter's dependency provider.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.CheckBoxRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.businessobject.TimeConstraint
import com.lorvirio.alarmmobile.android.databinding.ActivityHistoryFiltersFragmentBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityFilterCategoryPresentable
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryTimeFrameFilterEnum
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.EventFilterAdapterItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.client.ActivityHistoryClient
import com.lorvirio.alarmmobile.android.feature.activityhistory.dependencyprovider.ActivityHistoryPresenterDependencyProvider
import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.ActivityHistoryFiltersPresenter
import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.ActivityHistoryFiltersPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.savedclips.util.SavedClipDateUtils
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.setEnabledAndAlpha
import com.lorvirio.alarmmobile.android.util.datetime.FilterDateDialogModel
import com.lorvirio.alarmmobile.android.util.datetime.FilterTimeDialogModel
import java.util.ArrayList
import java.util.Date

/**
 * Fragment to show detailed filters for activity history
 */
class ActivityHistoryFiltersFragment : AlarmMvpFragment<ActivityHistoryClient,
        ActivityHistoryFiltersView, ActivityHistoryFiltersPresenter<ActivityHistoryFiltersView>>(), ActivityHistoryFiltersView,
                                                                                                  EventHistoryFragmentInterface {

    /**
     * Set only between onCreateView and onDestroyView; every view access uses ?. so presenter
     * callbacks arriving while no view exists do nothing.
     */
    private var viewBinding: ActivityHistoryFiltersFragmentBinding? = null
    /**
     * Assigned in onCreateView, so initializeEventFilters or updateEventFilterItem called before
     * that would throw UninitializedPropertyAccessException.
     */
    private lateinit var recyclerViewAdapter: CheckBoxRecyclerViewAdapter<EventFilterAdapterItem>

    /**
     * Falls back to true when there are no arguments or the key is absent, so a fragment built
     * without newInstance behaves as fullscreen.
     */
    private val isFullscreenFragment: Boolean
        get() = arguments?.getBoolean(EXTRA_IS_FULLSCREEN, true) ?: true

    /**
     * Falls back to false when arguments or the key are missing.
     */
    private val isInVideoScreen: Boolean
        get() = arguments?.getBoolean(EXTRA_IS_IN_VIDEO_SCREEN, false) ?: false


    /** Lifecycle Callbacks */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflation must come first, because the branding call and all listener wiring below go
        // through viewBinding and would silently do nothing while it is null.
        viewBinding = ActivityHistoryFiltersFragmentBinding.inflate(inflater, container, false)

        // Branding
        refreshFilterButtonBranding()

        // Show the tablet toolbar and its shadow only when not full screen
        viewBinding?.activityHistoryFiltersTabletToolbar?.visibility = if (isFullscreenFragment) View.GONE else View.VISIBLE
        viewBinding?.activityHistoryFiltersTabletToolbarShadow?.visibility = if (isFullscreenFragment) View.GONE else View.VISIBLE

        // Apply button
        viewBinding?.activityHistoryFiltersApplyButton?.setOnClickListener {
            presenter?.filtersApplyClicked()
        }

        // Clear button
        viewBinding?.activityHistoryFiltersClearButton?.setOnClickListener {
            presenter?.filtersClearClicked()
        }

        // Radio group
        viewBinding?.activityHistoryFiltersRadioGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Only these two ids are handled; any other checkedId, such as -1 when the group
                // is cleared, is ignored. A check() from updateSelectedTimeFrameFilter that
                // changes the selection also fires this listener.
                R.id.activity_history_recent_activity -> {
                    presenter?.recentActivityClicked()
                }

                R.id.activity_history_specified_date_range -> {
                    presenter?.specifiedDateRangeClicked()
                }
            }
        }

        // The four date and time fields of the range selector each forward their click to the
        // presenter, which decides which picker to open.
        viewBinding?.activityHistoryFiltersSelectedDateRange?.apply {
            specifiedDateRangeStart.setOnClickListener {
                presenter?.startDateClicked()
            }

            specifiedTimeRangeStart.setOnClickListener {
                presenter?.startTimeClicked()
            }

            specifiedDateRangeEnd.setOnClickListener {
                presenter?.endDateClicked()
            }

            specifiedTimeRangeEnd.setOnClickListener {
                presenter?.endTimeClicked()
            }
        }

        // The adapter reports the toggled item, and only its id reaches the presenter; the
        // presenter later refreshes rows by position through updateEventFilterItem.
        recyclerViewAdapter = CheckBoxRecyclerViewAdapter { item ->
            presenter?.eventFilterChecked(item.id)
        }

        viewBinding?.activityHistoryFiltersRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recyclerViewAdapter
        }

        // The binding was assigned just above, so this returns the inflated root.
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy; later view callbacks become
        // no-ops until the view is recreated.
        viewBinding = null
    }


    /** ActivityHistoryFiltersView Interface Callbacks */

    override fun updateSelectedTimeFrameFilter(timeFrameFilter: ActivityHistoryTimeFrameFilterEnum) {
        // Any other enum value leaves the radio group's current selection unchanged.
        when (timeFrameFilter) {
            ActivityHistoryTimeFrameFilterEnum.RecentActivity -> viewBinding?.activityHistoryFiltersRadioGroup?.check(R.id.activity_history_recent_activity)
            ActivityHistoryTimeFrameFilterEnum.SpecifiedDateRange -> viewBinding?.activityHistoryFiltersRadioGroup?.check(R.id.activity_history_specified_date_range)
            else -> {
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden range selector takes no layout space.
     */
    override fun showSpecifiedDateRangeSelector(shouldShow: Boolean) {
        viewBinding?.activityHistoryFiltersSelectedDateRange?.root?.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * The same saved-clip date formatter is used for both ends; isStart only picks which field
     * receives the text.
     */
    override fun setDateText(date: Long, isStart: Boolean) {
        if (isStart) {
            viewBinding?.activityHistoryFiltersSelectedDateRange?.apply {
                specifiedDateRangeStart.text =
                    SavedClipDateUtils.getSavedClipFilterDateFormatted(specifiedDateRangeStart.context, date)
            }
        } else {
            viewBinding?.activityHistoryFiltersSelectedDateRange?.apply {
                specifiedDateRangeEnd.text =
                    SavedClipDateUtils.getSavedClipFilterDateFormatted(specifiedDateRangeEnd.context, date)
            }
        }
    }

    /**
     * Times use the matching saved-clip time formatter, again routed by isStart.
     */
    override fun setTimeText(time: Long, isStart: Boolean) {
        viewBinding?.activityHistoryFiltersSelectedDateRange?.apply {
            if (isStart) {
                specifiedTimeRangeStart.text =
                    SavedClipDateUtils.getSavedClipFilterTimeFormatted(specifiedTimeRangeStart.context, time)
            } else {
                specifiedTimeRangeEnd.text =
                    SavedClipDateUtils.getSavedClipFilterTimeFormatted(specifiedTimeRangeEnd.context, time)
            }
        }
    }

    /**
     * The request code records which end was being edited, so the result in onDialogFinished
     * reaches startDateSelected or endDateSelected; minDate and maxDate bound the selectable
     * range.
     */
    override fun showDatePickerDialog(date: Date, minDate: Long, maxDate: Long, isStart: Boolean) {
        val datePickerDialogModel = FilterDateDialogModel(date,
                                                          minDate,
                                                          maxDate,
                                                          if (isStart) R.string.event_filter_set_start_date else R.string.event_filter_set_end_date,
                                                          listenerTag, if (isStart) REQ_START_DATE else REQ_END_DATE)
        showFragmentDialog(DialogFactory.buildFilterDateDialog(datePickerDialogModel))
    }

    /**
     * The optional timeConstraint is passed through unchanged to the dialog model; the request
     * code routes the result to startTimeSelected or endTimeSelected.
     */
    override fun showTimePickerDialog(time: Date, isStart: Boolean, timeConstraint: TimeConstraint?) {
        val timePickerDialogModel = FilterTimeDialogModel(time,
                                                          if (isStart) R.string.event_filter_set_start_time else R.string.event_filter_set_end_time,
                                                          listenerTag, if (isStart) REQ_START_TIME else REQ_END_TIME,
                                                          constraint = timeConstraint)

        showFragmentDialog(DialogFactory.buildFilterTimeDialog(timePickerDialogModel))
    }

    override fun showEventFiltersLoadingSpinner(isLoading: Boolean) {
        viewBinding?.activityHistoryFiltersSpinner?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun initializeEventFilters(eventFilterItems: ArrayList<EventFilterAdapterItem>) {
        // Replaces the adapter's whole item list with the one the presenter supplies.
        recyclerViewAdapter.items = eventFilterItems
    }

    override fun updateFiltersList(filterGroups: List<ActivityFilterCategoryPresentable>) {
        // Not handled by this screen
    }

    /**
     * Notifying RecyclerView while it computes layout is rejected, so the row refresh is skipped
     * then; it is also skipped when there is no binding, because null == false is false.
     */
    override fun updateEventFilterItem(position: Int) {
        if (viewBinding?.activityHistoryFiltersRecyclerView?.isComputingLayout == false) {
            recyclerViewAdapter.notifyItemChanged(position)
        }
    }

    override fun setClearButtonEnabled(enabled: Boolean) {
        // Both enabled state and alpha change, so a disabled clear button also looks dimmed.
        viewBinding?.activityHistoryFiltersClearButton?.setEnabledAndAlpha(enabled)
    }

    override fun showOverlay(show: Boolean) {
        viewBinding?.activityHistoryFiltersViewOverlay?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun refreshFilterButtonBranding() {
        // Uses requireContext, which throws if the fragment is not attached; before inflation the
        // null binding makes this a no-op.
        viewBinding?.activityHistoryFiltersTabletToolbar?.setBackgroundColor(alarmApplication.brandingManager.getToolbarColor(requireContext()))
    }

    /**
     * A system change invalidates the current filters, so the screen closes instead of refreshing.
     */
    override fun onSystemChanged(extras: Bundle?) {
        // Close the filters window
        finishFragment()
    }

    /**
     * Closes regardless of the flag's value.
     */
    override fun hideHistoryFilters(runningOfflineOrClosingAllFragments: Boolean) {
        // Close the filters window
        finishFragment()
    }

    override fun onFiltersChanged() {
        // Unlike the click handlers, this accesses presenter without a null check.
        presenter.filtersChangedFromDifferentContext()
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picked date or time comes back in the dialog's "extra_args" bundle
        val extras = data?.getBundleExtra("extra_args")
        // Only resultCode 1 with an extras bundle is processed; any other result is dropped and
        // the superclass is not called.
        if (extras != null && resultCode == 1) {
            // Missing keys read as 0. A date result carries no hour or minute, but those zeros are
            // unused for date codes. For example, REQ_START_TIME with hour 14 and minute 30 calls
            // startTimeSelected(14, 30).
            val month = extras.getInt("DATE_PICKER_MONTH", 0)
            val year = extras.getInt("DATE_PICKER_YEAR", 0)
            val day = extras.getInt("DATE_PICKER_DAY", 0)
            val hour = extras.getInt("TIME_PICKER_HOUR", 0)
            val minute = extras.getInt("TIME_PICKER_MINUTE", 0)

            when (requestCode) {
                REQ_START_DATE -> presenter.startDateSelected(year, month, day)
                REQ_END_DATE -> presenter.endDateSelected(year, month, day)
                REQ_START_TIME -> presenter.startTimeSelected(hour, minute)
                REQ_END_TIME -> presenter.endTimeSelected(hour, minute)
            }

            // The superclass sees the result only after a successful pick has been routed.
            super.onDialogFinished(requestCode, resultCode, data)
        }
    }


    /**
     * Nothing to clear here, since this screen holds filters and not history rows.
     */
    override fun clearAndDisplayLoadingSpinner() {
        // No-op
    }

    /**
     * Filter data is driven by the presenter, so an external refresh request does nothing here.
     */
    override fun doRefresh(isUserRequestedRefresh: Boolean) {
        // No-op
    }

    override fun hasTitle(): Boolean {
        return true
    }

    /**
     * The title resource is always the filters string, since hasTitle is always true.
     */
    override fun getTitleResource(): Int {
        return R.string.activity_history_filters
    }

    override fun shouldUpdateForProperties(): Boolean {
        // Track properties only when full screen
        return isFullscreenFragment
    }

    override fun displayNoHistory() {
        // No-op
    }

    /**
     * Returns true only when embedded, the inverse of isFullscreenFragment.
     */
    override fun showHistory(): Boolean {
        return !isFullscreenFragment
    }

    /**
     * A back arrow appears only in fullscreen mode.
     */
    override fun showBackArrow(): Boolean {
        return isFullscreenFragment
    }

    /**
     * The bottom navigation is always hidden on this screen.
     */
    override fun showBottomNavigationView(): Boolean {
        return false
    }

    override fun toggleEnabled(enabled: Boolean) {
        // No-op
    }

    override fun createPresenter(): ActivityHistoryFiltersPresenter<ActivityHistoryFiltersView> {
        // The video-screen flag from the arguments configures the dependency provider handed to
        // the presenter.
        return ActivityHistoryFiltersPresenterImpl(alarmApplication, ActivityHistoryPresenterDependencyProvider(isInVideoScreen))
    }


    companion object {

        private const val EXTRA_IS_FULLSCREEN = "EXTRA_IS_FULLSCREEN"
        private const val EXTRA_IS_IN_VIDEO_SCREEN = "EXTRA_IS_IN_VIDEO_SCREEN"

        /**
         * The four request codes must stay distinct and match the branches in onDialogFinished, or
         * a picked value would reach the wrong presenter method.
         */
        private const val REQ_START_DATE = 0
        private const val REQ_END_DATE = 1
        private const val REQ_START_TIME = 2
        private const val REQ_END_TIME = 3

        /**
         * isInVideoScreen defaults to false, so callers outside the video screen pass only the
         * fullscreen flag.
         */
        fun newInstance(isFullscreen: Boolean, isInVideoScreen: Boolean = false): ActivityHistoryFiltersFragment {
            val bundle = Bundle().apply {
                putBoolean(EXTRA_IS_FULLSCREEN, isFullscreen)
                putBoolean(EXTRA_IS_IN_VIDEO_SCREEN, isInVideoScreen)
            }
            return ActivityHistoryFiltersFragment().apply {
                arguments = bundle
            }
        }
    }
}
