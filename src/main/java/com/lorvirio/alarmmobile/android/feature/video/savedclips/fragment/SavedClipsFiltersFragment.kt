/*
 * Draws the filter sections the presenter asks for and passes every change the user makes back to
 * it. The presenter is built from the clip type in the arguments and gets the saved state in
 * onCreate; once the binding exists, onFragmentViewCreated lets it call the init and hide methods,
 * each of which does nothing while no view is shown. The date and time pickers write the
 * presenter's startDate and endDate and then redraw the labels from what it holds. Apply goes to
 * the presenter, which ends the page with or without a result.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.fragment

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.TimeFrameFilterEnum
import com.lorvirio.alarmmobile.android.databinding.SavedClipsFiltersFragmentBinding
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipFilterOptionGroup
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsFilter
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.VideoEventTypeFilterEnum
import com.lorvirio.alarmmobile.android.feature.video.savedclips.presenter.SavedClipsFiltersPresenter
import com.lorvirio.alarmmobile.android.feature.video.savedclips.presenter.SavedClipsFiltersPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.savedclips.view.SavedClipsFiltersView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem
import java.util.Calendar
import java.util.Date

/**
 * The filters of the saved clips list: camera, how many events or which dates, description,
 * protected clips and the service's filter options. Apply saves a changed filter and hands
 * RESULT_SAVED_CLIP_FILTER back to the list, which then reloads.
 */
class SavedClipsFiltersFragment :
    AlarmMvpFragment<AlarmNoClient, SavedClipsFiltersView, SavedClipsFiltersPresenter>(), SavedClipsFiltersView {

    /**
     * Set in onCreateView and cleared in onDestroyView; every method the presenter calls starts
     * from it and returns early when it is null.
     */
    private var viewBinding: SavedClipsFiltersFragmentBinding? = null

    /**
     * The check box of each filter option, by option id.
     */
    private val optionCheckBoxes = mutableMapOf<Int, CheckBox>()

    /**
     * Read from the arguments on each use; with no arguments, or no stored value, the filter is
     * ALL_DEVICES.
     */
    private val clipTypeFilter: VideoEventTypeFilterEnum
        get() = VideoEventTypeFilterEnum.fromInt(
            arguments?.getInt(EXTRA_CLIP_TYPE_FILTER, VideoEventTypeFilterEnum.ALL_DEVICES.value)
                ?: VideoEventTypeFilterEnum.ALL_DEVICES.value
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, with the state onSaveInstanceState below handed to the
        // presenter (null on first creation).
        presenter?.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = SavedClipsFiltersFragmentBinding.inflate(inflater, container, false)
        viewBinding = binding
        with(binding) {
            savedClipsFiltersStartDate.setOnClickListener { presenter?.onStartDateClicked() }
            savedClipsFiltersStartTime.setOnClickListener { presenter?.onStartTimeClicked() }
            savedClipsFiltersEndDate.setOnClickListener { presenter?.onEndDateClicked() }
            savedClipsFiltersEndTime.setOnClickListener { presenter?.onEndTimeClicked() }
            savedClipsFiltersRecommended.setOnClickListener { presenter?.onRecommendedCheckClicked() }
            savedClipsFiltersApply.setOnClickListener { presenter?.onApplyClicked() }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called only once the binding is stored, so the presenter's init and hide calls find
        // their views.
        presenter?.onFragmentViewCreated()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter?.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Cleared with the binding so setDefaultFilters cannot tick boxes of a view that is gone.
        optionCheckBoxes.clear()
        viewBinding = null
        super.onDestroyView()
    }

    override fun createPresenter(): SavedClipsFiltersPresenter =
        SavedClipsFiltersPresenterImpl(alarmApplication, clipTypeFilter)

    override fun getTitleResource(): Int = R.string.saved_clips_filters_title

    // Sections

    override fun initCameras(cameras: List<CameraListItem>, selectedMacAddress: String, isExpanded: Boolean) {
        val group = viewBinding?.savedClipsFiltersCameras ?: return
        // Emptied first, so a second call from the presenter replaces the buttons instead of
        // adding more.
        group.removeAllViews()
        // The first choice, with no MAC address, is every camera.
        val choices = listOf(getString(R.string.saved_clips_filters_all_cameras) to "") +
            cameras.map { it.cameraDescription.orEmpty() to it.macAddress }
        choices.forEach { (name, macAddress) ->
            group.addView(RadioButton(group.context).apply {
                // Each button gets its own id, as none comes from a layout.
                id = View.generateViewId()
                text = name
                // Exact match: "" checks the first choice; a MAC address of no listed camera
                // leaves every button unchecked. With cameras A and B and "" selected, three
                // buttons show and the first is checked.
                isChecked = macAddress == selectedMacAddress
                // Attached after isChecked is set, so drawing the initial choice does not call the
                // presenter.
                setOnCheckedChangeListener { _, checked -> presenter?.onCameraRadioCheckedChange(checked, macAddress) }
            })
        }
    }

    override fun initShow(timeFrame: TimeFrameFilterEnum, startDate: Date?, endDate: Date?, isExpanded: Boolean) {
        val group = viewBinding?.savedClipsFiltersTimeFrames ?: return
        group.removeAllViews()
        TimeFrameFilterEnum.values().forEach { choice ->
            group.addView(RadioButton(group.context).apply {
                id = View.generateViewId()
                // Each choice's label shows its value, one button per time frame in the enum's
                // order.
                text = getString(R.string.saved_clips_filters_last_events, choice.value)
                isChecked = choice == timeFrame
                setOnCheckedChangeListener { _, checked -> presenter?.onTimeFrameCheckChanged(choice, checked) }
            })
        }
        // The date and time labels are drawn together with the time frames.
        showDates(startDate, endDate)
    }

    override fun initDescription(description: String, isExpanded: Boolean) {
        val editText = viewBinding?.savedClipsFiltersDescription ?: return
        // The text is set before the watcher is added, so the initial description does not reach
        // the presenter.
        editText.setText(description)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is passed on as an empty string.
                presenter?.afterTextChanged(s?.toString().orEmpty())
            }
        })
    }

    override fun initProtected(onlyProtected: Boolean, isExpanded: Boolean) {
        val checkBox = viewBinding?.savedClipsFiltersProtected ?: return
        // Set before the listener, so only the user's changes reach the presenter.
        checkBox.isChecked = onlyProtected
        checkBox.setOnCheckedChangeListener { _, checked -> presenter?.onProtectCheckedChanged(checked) }
    }

    override fun initFilterOptions(groups: List<SavedClipFilterOptionGroup>, selectedOptions: Set<Int>, expandedStates: Bundle) {
        val container = viewBinding?.savedClipsFiltersOptions ?: return
        container.removeAllViews()
        optionCheckBoxes.clear()
        groups.forEach { group ->
            container.addView(TextView(container.context).apply { text = group.groupDescription })
            group.savedClipFilterOptions.forEach { option ->
                val checkBox = CheckBox(container.context).apply {
                    text = option.filterDescription
                    // A box starts checked when its option id is among the selected ones.
                    isChecked = option.filterOptionId in selectedOptions
                    setOnCheckedChangeListener { _, checked -> presenter?.onCheckChanged(checked, option.filterOptionId) }
                }
                // Kept by option id for setDefaultFilters; two options with one id leave only the
                // later box in the map.
                optionCheckBoxes[option.filterOptionId] = checkBox
                container.addView(checkBox)
            }
        }
    }

    override fun setDefaultFilters(description: String, onlyProtected: Boolean, groups: List<SavedClipFilterOptionGroup>) {
        val binding = viewBinding ?: return
        binding.savedClipsFiltersDescription.setText(description)
        binding.savedClipsFiltersProtected.isChecked = onlyProtected
        // Setting text and checks here fires the watcher and listeners added above, so the
        // presenter hears of each value that actually changes. Options with no drawn box are
        // skipped.
        groups.flatMap { it.savedClipFilterOptions }.forEach { option ->
            optionCheckBoxes[option.filterOptionId]?.isChecked = option.isDefaultFilter
        }
    }

    override fun checkRecommendedDefaults() {
        // The recommended box reports through its click listener, not a check listener, so
        // checking it here does not call the presenter.
        viewBinding?.savedClipsFiltersRecommended?.isChecked = true
    }

    override fun unCheckRecommendedDefaults() {
        viewBinding?.savedClipsFiltersRecommended?.isChecked = false
    }

    override fun hideDateFilters() {
        viewBinding?.savedClipsFiltersDateFilters?.visibility = View.GONE
    }

    override fun hideDescription() {
        viewBinding?.savedClipsFiltersDescriptionSection?.visibility = View.GONE
    }

    override fun hideProtected() {
        viewBinding?.savedClipsFiltersProtected?.visibility = View.GONE
    }

    override fun hideFilterOptions() {
        viewBinding?.savedClipsFiltersOptions?.visibility = View.GONE
    }

    override fun hideRecommendedCheckBox() {
        viewBinding?.savedClipsFiltersRecommended?.visibility = View.GONE
    }

    // Dates

    override fun openStartDateDialog(date: Date?) {
        // The picked day becomes the presenter's start date; the time dialogs below do the same
        // for the hour and minute.
        pickDate(date) { presenter?.startDate = it }
    }

    override fun openStartTimeDialog(date: Date?) {
        pickTime(date) { presenter?.startDate = it }
    }

    override fun openEndDateDialog(date: Date?) {
        pickDate(date) { presenter?.endDate = it }
    }

    override fun openEndTimeDialog(date: Date?) {
        pickTime(date) { presenter?.endDate = it }
    }

    /**
     * Picks a day, keeping the time of [date] (or now); [onPicked] gets the new date.
     */
    private fun pickDate(date: Date?, onPicked: (Date) -> Unit) {
        val context = context ?: return
        // Seeded with the given date, or now when there is none, so the parts not picked are kept.
        val calendar = Calendar.getInstance().apply { time = date ?: Date() }
        DatePickerDialog(context, { _, year, month, day ->
            calendar.set(year, month, day)
            onPicked(calendar.time)
            // The labels read the presenter's dates back rather than the picked value, so they
            // show what it holds.
            showDates(presenter?.startDate, presenter?.endDate)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Picks a time of the day of [date] (or today); [onPicked] gets the new date.
     */
    private fun pickTime(date: Date?, onPicked: (Date) -> Unit) {
        val context = context ?: return
        val calendar = Calendar.getInstance().apply { time = date ?: Date() }
        TimePickerDialog(context, { _, hour, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            // Seconds and milliseconds stay as in the seed date: 14:30:45 with 09:05 picked gives
            // 09:05:45.
            calendar.set(Calendar.MINUTE, minute)
            onPicked(calendar.time)
            showDates(presenter?.startDate, presenter?.endDate)
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show()
    }

    private fun showDates(startDate: Date?, endDate: Date?) {
        val binding = viewBinding ?: return
        val context = binding.root.context
        // A missing date shows the pick-date prompt; the time labels below show the pick-time
        // prompt.
        binding.savedClipsFiltersStartDate.text = startDate?.let { getString(R.string.saved_clips_filters_start, DateFormat.getDateFormat(context).format(it)) }
            ?: getString(R.string.saved_clips_filters_pick_date)
        binding.savedClipsFiltersStartTime.text = startDate?.let { DateFormat.getTimeFormat(context).format(it) }
            ?: getString(R.string.saved_clips_filters_pick_time)
        binding.savedClipsFiltersEndDate.text = endDate?.let { getString(R.string.saved_clips_filters_end, DateFormat.getDateFormat(context).format(it)) }
            ?: getString(R.string.saved_clips_filters_pick_date)
        binding.savedClipsFiltersEndTime.text = endDate?.let { DateFormat.getTimeFormat(context).format(it) }
            ?: getString(R.string.saved_clips_filters_pick_time)
    }

    // Leaving

    override fun finishNoFilterChange() {
        // No result is set, so the list below does not reload.
        finishFragment()
    }

    override fun finishWithResult(savedClipsFilter: SavedClipsFilter) {
        // The result is set before the page closes, so the list finds it on return; the filter
        // itself is not put into the bundle.
        updateFragmentResults()
        finishFragment()
    }

    override fun updateFragmentResults() {
        setFragmentResults(Bundle().apply { putBoolean(RESULT_SAVED_CLIP_FILTER, true) })
    }

    companion object {
        private const val EXTRA_CLIP_TYPE_FILTER = "EXTRA_CLIP_TYPE_FILTER"

        /**
         * The key the saved clips list reads to reload with the new filter.
         */
        private const val RESULT_SAVED_CLIP_FILTER = "RESULT_SAVED_CLIP_FILTER"

        @JvmStatic
        fun newInstance(clipTypeFilter: VideoEventTypeFilterEnum): SavedClipsFiltersFragment =
            SavedClipsFiltersFragment().apply {
                // Only the enum's value is stored; clipTypeFilter above turns it back into the
                // enum.
                arguments = Bundle().apply { putInt(EXTRA_CLIP_TYPE_FILTER, clipTypeFilter.value) }
            }
    }
}
