/*
 * Acts as the passive view of the activity history filter screen. The apply and clear buttons, the
 * time frame radio group, the four range fields and the filter chips each forward their action to
 * the presenter. The presenter answers through the view methods, which toggle visibility, set
 * labels and open picker dialogs. Picker results come back through onDialogFinished, keyed by
 * request codes 0 to 3 that are fixed when each dialog is built. The EXTRA_IS_FULLSCREEN argument
 * decides whether the tablet toolbar shows and feeds several of the screen configuration
 * overrides.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.CompositeAdapter
import com.lorvirio.alarmmobile.android.businessobject.TimeConstraint
import com.lorvirio.alarmmobile.android.databinding.ActivityHistoryFiltersFragmentV2Binding
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityFilterAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityFilterCategoryPresentable
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryTimeFrameFilterEnum
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.EventFilterAdapterItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.client.ActivityHistoryClient
import com.lorvirio.alarmmobile.android.feature.activityhistory.dependencyprovider.ActivityHistoryPresenterDependencyProvider
import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.ActivityHistoryFiltersPresenter
import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.ActivityHistoryFiltersPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.savedclips.util.SavedClipDateUtils
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.setEnabledAndAlpha
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.android.util.datetime.FilterDateDialogModel
import com.lorvirio.alarmmobile.android.util.datetime.FilterTimeDialogModel
import java.util.Date

class ActivityHistoryFiltersFragmentV2 :
    AlarmMvpFragment<ActivityHistoryClient, ActivityHistoryFiltersView, ActivityHistoryFiltersPresenter<ActivityHistoryFiltersView>>(R.layout.activity_history_filters_fragment_v2),
    ActivityHistoryFiltersView, EventHistoryFragmentInterface {

    private val binding by viewBinding(ActivityHistoryFiltersFragmentV2Binding::bind)

    /**
     * Falls back to true both when there are no arguments and when the key is absent, so a
     * fragment created without newInstance behaves as fullscreen.
     */
    private val isFullscreenFragment: Boolean by lazy {
        arguments?.getBoolean("EXTRA_IS_FULLSCREEN", true) ?: true
    }

    companion object {
        /**
         * Stores both flags in the arguments bundle; isFullscreen is later read back through
         * isFullscreenFragment.
         */
        fun newInstance(isFullscreen: Boolean, isInVideoScreen: Boolean = false): ActivityHistoryFiltersFragmentV2 {
            val fragment = ActivityHistoryFiltersFragmentV2()
            fragment.arguments = Bundle().apply {
                putBoolean("EXTRA_IS_FULLSCREEN", isFullscreen)
                putBoolean("EXTRA_IS_IN_VIDEO_SCREEN", isInVideoScreen)
            }
            return fragment
        }
    }

    /**
     * Assigned only in setupFiltersAdapter during onViewCreated, so updateFiltersList and the
     * clear button's listener must not run before the view exists.
     */
    private lateinit var filtersAdapter: CompositeAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshFilterButtonBranding()

        setupListeners()
        setupFiltersAdapter()

        // The toolbar and its shadow show only when the screen is embedded, the inverse of
        // showBackArrow.
        binding.activityHistoryFiltersTabletToolbar.isVisible = !isFullscreenFragment
        binding.activityHistoryFiltersTabletToolbarShadow.isVisible = !isFullscreenFragment
    }

    private fun setupListeners() {
        binding.activityHistoryFiltersApplyButton.setOnClickListener {
            presenter.filtersApplyClicked()
        }
        binding.activityHistoryFiltersClearButton.setOnClickListener {
            presenter.filtersClearClicked()
            // After the presenter clears the filters, every bound row is rebound so the chips pick
            // up whatever state the presenter reset.
            filtersAdapter.notifyDataSetChanged()
        }

        // Time frame listeners
        binding.timeFrameContent.activityHistoryFiltersRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            setRadioButtonChecked(checkedId)
        }
        // Replays the group's current selection once, so the presenter learns the initial time
        // frame without waiting for a user change; with nothing checked the id is -1 and
        // setRadioButtonChecked ignores it.
        setRadioButtonChecked(binding.timeFrameContent.activityHistoryFiltersRadioGroup.checkedRadioButtonId)

        // Specified date range listeners
        binding.timeFrameContent.activityHistoryFiltersSelectedDateRange.run {
            specifiedDateRangeStart.setOnClickListener {
                presenter.startDateClicked()
            }
            specifiedTimeRangeStart.setOnClickListener {
                presenter.startTimeClicked()
            }
            specifiedDateRangeEnd.setOnClickListener {
                presenter.endDateClicked()
            }
            specifiedTimeRangeEnd.setOnClickListener {
                presenter.endTimeClicked()
            }
        }
    }

    private fun setupFiltersAdapter() {
        // A single delegate renders the filter categories and passes the index of a tapped chip to
        // presenter.onChipChecked.
        filtersAdapter = CompositeAdapter.Builder()
            .add(ActivityFilterAdapterDelegate { chipIndex ->
                presenter.onChipChecked(chipIndex)
            }).build()

        binding.featureRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = filtersAdapter
            // With no item animator, rebinding after notifyDataSetChanged changes rows in place
            // without animation.
            itemAnimator = null
        }
    }

    /**
     * When check() changes the selection, the group's listener fires, so setting the time frame
     * from the presenter also calls back recentActivityClicked or specifiedDateRangeClicked.
     */
    override fun updateSelectedTimeFrameFilter(timeFrameFilter: ActivityHistoryTimeFrameFilterEnum) {
        val checkedId = when (timeFrameFilter) {
            ActivityHistoryTimeFrameFilterEnum.RecentActivity -> {
                R.id.activity_history_recent_activity
            }
            ActivityHistoryTimeFrameFilterEnum.SpecifiedDateRange -> {
                R.id.activity_history_specified_date_range
            }
        }
        binding.timeFrameContent.activityHistoryFiltersRadioGroup.check(checkedId)
    }

    /**
     * Any id other than the two time frame buttons, such as -1 for no selection, does nothing.
     */
    private fun setRadioButtonChecked(checkedId: Int) {
        when (checkedId) {
            R.id.activity_history_recent_activity -> presenter.recentActivityClicked()
            R.id.activity_history_specified_date_range -> presenter.specifiedDateRangeClicked()
        }
    }

    override fun showSpecifiedDateRangeSelector(show: Boolean) {
        binding.timeFrameContent.activityHistoryFiltersSelectedDateRange.specifiedDateRangeWrapper.isVisible = show
    }

    /**
     * isStart chooses the start or end date field; the two branches cover both values, and the
     * text uses AlarmDateUtils' month/day/year format.
     */
    override fun setDateText(timeMillis: Long, isStart: Boolean) {
        binding.timeFrameContent.activityHistoryFiltersSelectedDateRange.run {
            when {
                isStart -> {
                    specifiedDateRangeStart.text = AlarmDateUtils.getMonthDayYearDateFormatted(requireContext(), timeMillis)
                }
                !isStart -> {
                    specifiedDateRangeEnd.text = AlarmDateUtils.getMonthDayYearDateFormatted(requireContext(), timeMillis)
                }
            }
        }
    }

    /**
     * Uses the same start/end split for the time labels, formatting each with the saved-clip
     * filter time format and that field's own context.
     */
    override fun setTimeText(timeMillis: Long, isStart: Boolean) {
        binding.timeFrameContent.activityHistoryFiltersSelectedDateRange.run {
            when {
                isStart -> {
                    specifiedTimeRangeStart.text = SavedClipDateUtils.getSavedClipFilterTimeFormatted(specifiedTimeRangeStart.context, timeMillis)
                }
                !isStart -> {
                    specifiedTimeRangeEnd.text = SavedClipDateUtils.getSavedClipFilterTimeFormatted(specifiedTimeRangeEnd.context, timeMillis)
                }
            }
        }
    }

    // Dialog request codes: 0 start date, 1 end date, 2 start time, 3 end time
    override fun showDatePickerDialog(date: Date, minDate: Long, maxDate: Long, isStart: Boolean) {
        // The title and request code both follow isStart, for example an end date gets request
        // code 1, which onDialogFinished maps to endDateSelected.
        val dateDialogModel = FilterDateDialogModel(
            selectedDate = date,
            minDate = minDate,
            maxDate = maxDate,
            titleId = if (isStart) R.string.event_filter_set_start_date else R.string.event_filter_set_end_date,
            tag = this.listenerTag,
            requestCode = if (isStart) 0 else 1
        )

        DialogFactory.buildFilterDateDialog(dateDialogModel).run {
            showFragmentDialog(this)
        }
    }

    override fun showTimePickerDialog(time: Date, isStart: Boolean, constraint: TimeConstraint?) {
        // Unlike the date dialog, this one takes no min/max bounds; the optional constraint is
        // passed through unchanged, even when null. Request code 2 is start and 3 is end.
        val timeModel = FilterTimeDialogModel(
            selectedTime = time,
            titleId = if (isStart) R.string.event_filter_set_start_time else R.string.event_filter_set_end_time,
            tag = this.listenerTag,
            requestCode = if (isStart) 2 else 3,
            constraint = constraint
        )

        DialogFactory.buildFilterTimeDialog(timeModel).run {
            showFragmentDialog(this)
        }
    }

    override fun showEventFiltersLoadingSpinner(show: Boolean) {
        binding.activityHistoryFiltersSpinner.isVisible = show
    }

    override fun showOverlay(show: Boolean) {
        binding.activityHistoryFiltersViewOverlay.isVisible = show
    }

    /**
     * Reads the toolbar color from the application's branding manager and paints the tablet
     * toolbar with it.
     */
    override fun refreshFilterButtonBranding() {
        binding.activityHistoryFiltersTabletToolbar.setBackgroundColor(
            getAlarmApplication().brandingManager.getToolbarColor(requireContext())
        )
    }

    /**
     * The hide flag is ignored; every call closes the screen.
     */
    override fun hideHistoryFilters(hide: Boolean) {
        finishFragment()
    }

    /**
     * Any system change closes the filter screen.
     */
    override fun onSystemChanged(bundle: Bundle?) {
        finishFragment()
    }

    override fun onFiltersChanged() {
        presenter.filtersChangedFromDifferentContext()
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returns early when there is no data, no extra_args bundle, or a result code other than
        // 1; super.onDialogFinished is then skipped too.
        val bundle = data?.getBundleExtra("extra_args") ?: return
        when {
            resultCode != 1 -> return
        }
        // All five fields are read whatever the request code, defaulting to 0, and only those the
        // code needs are used: code 2 passes hour and minute and drops the date values. An unknown
        // code reaches no presenter method but still reaches super.
        val month = bundle.getInt("DATE_PICKER_MONTH", 0)
        val year = bundle.getInt("DATE_PICKER_YEAR", 0)
        val day = bundle.getInt("DATE_PICKER_DAY", 0)
        val hour = bundle.getInt("TIME_PICKER_HOUR", 0)
        val minute = bundle.getInt("TIME_PICKER_MINUTE", 0)
        when (requestCode) {
            0 -> presenter.startDateSelected(year, month, day)
            2 -> presenter.startTimeSelected(hour, minute)
            1 -> presenter.endDateSelected(year, month, day)
            3 -> presenter.endTimeSelected(hour, minute)
        }
        super.onDialogFinished(requestCode, resultCode, data)
    }

    override fun setClearButtonEnabled(enabled: Boolean) {
        binding.activityHistoryFiltersClearButton.setEnabledAndAlpha(enabled)
    }

    override fun updateFiltersList(eventFiltersList: List<ActivityFilterCategoryPresentable>) {
        // The adapter is filled only while it is empty, so later calls keep the list already
        // shown. If the first call brings an empty list, a later call can still fill it.
        if (filtersAdapter.currentList.isEmpty()) {
            filtersAdapter.submitList(mutableListOf<Any>().apply {
                addAll(eventFiltersList)
            })
        }

        // The recycler stays hidden while the adapter holds no items.
        binding.featureRecyclerView.isVisible = filtersAdapter.currentList.isNotEmpty()
    }

    override fun initializeEventFilters(eventFilterAdapterItems: ArrayList<EventFilterAdapterItem>) {}

    override fun updateEventFilterItem(index: Int) {}

    override fun displayNoHistory() {}

    override fun clearAndDisplayLoadingSpinner() {}

    override fun toggleEnabled(enabled: Boolean) {}

    /**
     * Each call builds a new presenter from the application and a fresh dependency provider.
     */
    override fun createPresenter(): ActivityHistoryFiltersPresenterImpl {
        return ActivityHistoryFiltersPresenterImpl(
            getAlarmApplication(),
            ActivityHistoryPresenterDependencyProvider()
        )
    }

    override fun getTitleResource(): Int = R.string.activity_history_filters

    override fun hasTitle(): Boolean = true

    /**
     * The history is shown beside the filters only when this screen is embedded.
     */
    override fun showHistory() = !isFullscreenFragment

    override fun showBackArrow(): Boolean = isFullscreenFragment

    override fun showBottomNavigationView(): Boolean = false

    /**
     * Property updates apply only in fullscreen mode, matching showBackArrow.
     */
    override fun shouldUpdateForProperties(): Boolean = isFullscreenFragment

    override fun doRefresh(isUserRequestedRefresh: Boolean) {}

}
