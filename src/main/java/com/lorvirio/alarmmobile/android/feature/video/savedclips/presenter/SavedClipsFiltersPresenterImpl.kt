/*
 * Drives a saved-clips filter screen by keeping two filters: a snapshot of the filter as loaded
 * and a working copy that every edit callback changes. On first creation both filters come from
 * shared preferences and, if the snapshot has no filter options and hasNestCamerasOnAccount is
 * false, both are seeded with defaults from the cached filters response. On recreation both
 * filters are read back from the Bundle instead. onFragmentViewCreated then fills the view's
 * sections. On apply the two filters are compared to decide whether to persist the working copy
 * and return it.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.businessobject.TimeFrameFilterEnum
import com.lorvirio.alarmmobile.android.feature.video.common.util.VideoSharedPreferenceHelper
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipFilterOptionGroup
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsFilter
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.VideoEventTypeFilterEnum
import com.lorvirio.alarmmobile.android.feature.video.savedclips.dependencyprovider.SavedClipsFiltersPresenterDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.savedclips.view.SavedClipsFiltersView
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetSavedClipsHistoryFiltersResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem
import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import java.util.ArrayList
import java.util.Date
import java.util.HashSet

/**
 * Camera lists and filter option groups are read from responses cached on the application rather
 * than requested here, so a missing cached response shows up as empty lists or a skipped section.
 */
class SavedClipsFiltersPresenterImpl(
    application: AlarmApplication,
    private val clipTypeFilter: VideoEventTypeFilterEnum,
    dependencyProvider: SavedClipsFiltersPresenterDependencyProvider = SavedClipsFiltersPresenterDependencyProvider()
) : AlarmPresenterImpl<SavedClipsFiltersView, AlarmNoClient>(
    application,
    dependencyProvider.provideMultiSystemAccessManager(),
    dependencyProvider.provideRequestProcessor()
), SavedClipsFiltersPresenter {

    /**
     * Working filter that every edit changes. It is lateinit, so startDate, endDate and the edit
     * callbacks throw if they run before onCreate.
     */
    private lateinit var savedClipsFilter: SavedClipsFilter
    /**
     * Filter as it stood when the screen opened. onApplyClicked compares the working filter
     * against it.
     */
    private lateinit var previousSavedClipsFilter: SavedClipsFilter
    /**
     * Passed to the view's initFilterOptions, which reads and writes the expand state of each
     * dynamic option group.
     */
    private lateinit var dynamicFilterExpandedStates: Bundle
    private var isCameraFilterExpanded: Boolean = false
    private var isShowFilterExpanded: Boolean = false
    private var isDescriptionFilterExpanded: Boolean = false
    private var isProtectedFilterExpanded: Boolean = false
    /**
     * Set in onCreate before either state path runs, because loadDefaultFilterOptionsFromServer
     * reads it during initializeState.
     */
    private var hasNestCamerasOnAccount: Boolean = false

    init {
        // Set here because initializeState never assigns it, and populateRecommendedFilterGroups
        // would otherwise read an uninitialized lateinit.
        dynamicFilterExpandedStates = Bundle()
    }

    /**
     * Reads and writes go straight to the working filter, so the date dialogs and
     * onFragmentViewCreated see the same value.
     */
    override var startDate: Date?
        get() = savedClipsFilter.startDate
        set(value) {
            savedClipsFilter.startDate = value
        }

    override var endDate: Date?
        get() = savedClipsFilter.endDate
        set(value) {
            savedClipsFilter.endDate = value
        }

    override fun createClient(): AlarmNoClientImpl {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first, since initializeState reads the flag when deciding whether to seed
        // default options.
        hasNestCamerasOnAccount = hasNestCamerasOnAccount()
        if (savedInstanceState != null) {
            //onSavedInstance state
            restoreInstanceState(savedInstanceState)

        } else {
            // Construct the data source
            initializeState()
        }
    }

    private fun initializeState() {
        previousSavedClipsFilter = VideoSharedPreferenceHelper.loadClipFilter(mAlarmApplication.context, clipTypeFilter)
        // A fresh set keeps the two filters from sharing one collection. Otherwise the in-place
        // edits in onCheckChanged could also change the snapshot, and onApplyClicked would then
        // report no change.
        savedClipsFilter = previousSavedClipsFilter.copy(
            filterOptions = HashSet(previousSavedClipsFilter.filterOptions)
        )

        loadDefaultFilterOptionsFromServer()
    }

    private fun restoreInstanceState(savedInstanceState: Bundle) {
        // From API 33 the typed getParcelable overload is used; older versions use the untyped
        // call with a safe cast. A missing or mismatched entry falls back to an empty
        // SavedClipsFilter.
        previousSavedClipsFilter = if (BaseVersionUtils.isVersionAtLeast13()) {
            savedInstanceState.getParcelable(SAVED_CLIP_PREVIOUS_FILTER_CHOICES, SavedClipsFilter::class.java)
        } else {
            savedInstanceState.getParcelable(SAVED_CLIP_PREVIOUS_FILTER_CHOICES) as? SavedClipsFilter
        } ?: SavedClipsFilter()

        savedClipsFilter = if (BaseVersionUtils.isVersionAtLeast13()) {
            savedInstanceState.getParcelable(SAVED_CLIP_FILTER_CHOICES, SavedClipsFilter::class.java)
        } else {
            savedInstanceState.getParcelable(SAVED_CLIP_FILTER_CHOICES) as? SavedClipsFilter
        } ?: SavedClipsFilter()

        // getBoolean returns false for a key the Bundle does not hold, so these sections then
        // start collapsed.
        isCameraFilterExpanded = savedInstanceState.getBoolean(HEADER_CAMERA_EXPANDED)
        isShowFilterExpanded = savedInstanceState.getBoolean(HEADER_SHOW_EXPANDED)
        isDescriptionFilterExpanded = savedInstanceState.getBoolean(HEADER_DESCRIPTION_EXPANDED)
        isProtectedFilterExpanded = savedInstanceState.getBoolean(HEADER_PROTECTED_EXPANDED)
        // With no stored Bundle, a new empty one is used, so the view receives no dynamic expand
        // states.
        dynamicFilterExpandedStates = savedInstanceState.getBundle(HEADER_DYNAMIC_FILTERS_EXPANDED_STATES) ?: Bundle()
    }

    override fun onApplyClicked() {
        val view = view ?: return
        // Relies on equality, not identity. Checking and then unchecking the same option leaves
        // equal filters, so the screen closes without saving anything.
        if (previousSavedClipsFilter == savedClipsFilter) {
            view.finishNoFilterChange()
        } else {
            saveFilters()
            view.finishWithResult(savedClipsFilter)
        }
    }

    override fun onStartDateClicked() {
        val view = view ?: return
        // startDate can be null when no date has been picked, and the dialog receives that null.
        view.openStartDateDialog(startDate)
    }

    override fun onStartTimeClicked() {
        val view = view ?: return
        view.openStartTimeDialog(startDate)
    }

    override fun onEndDateClicked() {
        val view = view ?: return
        view.openEndDateDialog(endDate)
    }

    override fun onEndTimeClicked() {
        val view = view ?: return
        view.openEndTimeDialog(endDate)
    }

    /**
     * Example: DOORBELL_ONLY gives only the doorbell list, and NON_DOORBELL gives only the
     * standard list. Any other value gives the standard cameras followed by the doorbell cameras.
     * A response that is not cached adds nothing, so both missing gives an empty list.
     */
    private fun getCameras(): List<CameraListItem> {
        val doorbellCameras = mAlarmApplication.getCachedResponse(GetDoorbellCameraListResponse::class.java)
        val nonDoorbellCameras = mAlarmApplication.getCachedResponse(GetCameraListResponse::class.java)

        val allCameras = mutableListOf<CameraListItem>()

        when (clipTypeFilter) {
            VideoEventTypeFilterEnum.DOORBELL_ONLY -> addDoorbellCameras(allCameras, doorbellCameras)
            VideoEventTypeFilterEnum.NON_DOORBELL -> addCameras(allCameras, nonDoorbellCameras)
            else -> {
                addCameras(allCameras, nonDoorbellCameras)
                addDoorbellCameras(allCameras, doorbellCameras)
            }
        }

        return allCameras
    }

    private fun addDoorbellCameras(allCameras: MutableList<CameraListItem>, cameras: GetDoorbellCameraListResponse?) {
        cameras?.let {
            allCameras.addAll(it.supportSavedClipsCameras)
        }
    }

    private fun addCameras(allCameras: MutableList<CameraListItem>, cameras: GetCameraListResponse?) {
        cameras?.let {
            allCameras.addAll(it.supportSavedClipsCameras)
        }
    }

    /**
     * Returns an empty list when the filters response is not cached, so the view then gets no
     * groups.
     */
    private fun getFilterOptionGroups(): List<SavedClipFilterOptionGroup> {
        return mAlarmApplication.getCachedResponse(GetSavedClipsHistoryFiltersResponse::class.java)
            ?.savedClipFilterOptionGroups
            ?: emptyList()
    }

    override fun onCheckChanged(isChecked: Boolean, filterOptionId: Int) {
        // The working filter's option collection is changed in place, not replaced, which is why
        // initializeState gives the working copy its own set.
        val selectedOptions = savedClipsFilter.filterOptions

        if (isChecked) {
            selectedOptions.add(filterOptionId)
        } else {
            selectedOptions.remove(filterOptionId)
        }

        changeRecommendedCheckboxIfNecessary()
    }

    override fun onCameraRadioCheckedChange(isChecked: Boolean, selectedMacAddress: String) {
        // Only the checked event stores a MAC address. The uncheck event of the previously
        // selected radio changes nothing, so the order of the two events cannot clear the choice.
        if (isChecked) {
            savedClipsFilter.cameraMacAddress = selectedMacAddress
        }
        changeRecommendedCheckboxIfNecessary()
    }

    override fun onRecommendedCheckClicked() {
        view ?: return

        // If the filters response is not cached, the filter is reset against an empty default
        // list.
        val defaultFilters = mAlarmApplication.getCachedResponse(GetSavedClipsHistoryFiltersResponse::class.java)
            ?.getDefaultFilterOptions()
            ?: ArrayList()

        savedClipsFilter.resetFilters(defaultFilters)

        // The view is handed the reset description, protected flag and option groups. The
        // recommended checkbox is not re-evaluated here.
        view?.setDefaultFilters(
            savedClipsFilter.clipDescription,
            savedClipsFilter.includeOnlyProtectedClips,
            getFilterOptionGroups()
        )
    }

    override fun onTimeFrameCheckChanged(timeFrame: TimeFrameFilterEnum, isChecked: Boolean) {
        if (isChecked) {
            savedClipsFilter.timeFrameType = timeFrame
        }
        changeRecommendedCheckboxIfNecessary()
    }

    /**
     * Each edit callback ends here so that the recommended checkbox follows whether the working
     * filter still equals the server defaults.
     */
    fun changeRecommendedCheckboxIfNecessary() {
        // Skipped while a request is being processed or when no view is attached, so edits made
        // then leave the checkbox unchanged.
        if (isProcessingRequest || view == null) {
            return
        }

        // When hasNestCamerasOnAccount is true, handleNestCamerasOnAccount has hidden the
        // checkbox, so there is nothing to update.
        if (hasNestCamerasOnAccount) {
            return
        }

        val allFilterOptionsResponse = mAlarmApplication.getCachedResponse(GetSavedClipsHistoryFiltersResponse::class.java)
        // Is false when the filters response is not cached, so the checkbox is then unchecked.
        val areDefaultFilters = areDefaultFilters(allFilterOptionsResponse)

        view?.also {
            if (areDefaultFilters) {
                it.checkRecommendedDefaults()
            } else {
                it.unCheckRecommendedDefaults()
            }
        }
    }

    override fun afterTextChanged(text: String) {
        savedClipsFilter.clipDescription = text
        changeRecommendedCheckboxIfNecessary()
    }

    override fun onProtectCheckedChanged(isChecked: Boolean) {
        savedClipsFilter.includeOnlyProtectedClips = isChecked
        changeRecommendedCheckboxIfNecessary()
    }

    /**
     * Writes only the two filters under the keys that restoreInstanceState reads back. The expand
     * flags are read on restore but not written here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(SAVED_CLIP_FILTER_CHOICES, savedClipsFilter)
        outState.putParcelable(SAVED_CLIP_PREVIOUS_FILTER_CHOICES, previousSavedClipsFilter)
    }

    override fun onFragmentViewCreated() {
        view ?: return

        // The camera and time frame sections are set up for every account. Only the later sections
        // depend on hasNestCamerasOnAccount.
        val cameras = getCameras()
        view?.initCameras(
            cameras,
            savedClipsFilter.cameraMacAddress,
            isCameraFilterExpanded
        )

        val pickedTimeFrame = savedClipsFilter.timeFrameType
        val startDate = savedClipsFilter.startDate
        val endDate = savedClipsFilter.endDate
        view?.initShow(pickedTimeFrame, startDate, endDate, isShowFilterExpanded)

        if (hasNestCamerasOnAccount) {
            handleNestCamerasOnAccount()
        } else {
            populateRecommendedFilterGroups()
        }
    }

    /**
     * Runs when hasNestCamerasOnAccount is true and hides every section except cameras and time
     * frame.
     */
    private fun handleNestCamerasOnAccount() {
        // we need to check and reset any applied filters that no longer can be applied since
        // nest cameras do no support these
        view?.hideDateFilters()
        // nest cameras do not support clip descriptions
        view?.hideDescription()
        // nest cameras do not support protected clips
        view?.hideProtected()

        view?.hideFilterOptions()
        view?.hideRecommendedCheckBox()

        // Hiding sections alone would leave hidden filters still applied, so the filter is also
        // reset.
        resetNonNestFilters()
    }

    private fun populateRecommendedFilterGroups() {
        // Description and protected sections are set up even when the filters response is not
        // cached. Only the option groups need that response.
        view?.initDescription(savedClipsFilter.clipDescription, isDescriptionFilterExpanded)
        view?.initProtected(savedClipsFilter.includeOnlyProtectedClips, isProtectedFilterExpanded)

        val allFilterOptionsResponse = mAlarmApplication
            .getCachedResponse(GetSavedClipsHistoryFiltersResponse::class.java)

        if (allFilterOptionsResponse == null) {
            return
        }

        view?.initFilterOptions(
            allFilterOptionsResponse.savedClipFilterOptionGroups,
            savedClipsFilter.filterOptions,
            dynamicFilterExpandedStates
        )
    }

    private fun areDefaultFilters(allFilterOptionsResponse: GetSavedClipsHistoryFiltersResponse?): Boolean {
        // A missing response counts as not default, so callers uncheck the recommended box.
        allFilterOptionsResponse?.let {
            return savedClipsFilter.areDefaultFilters(
                allFilterOptionsResponse.getAllFilterOptions(),
                hasNestCamerasOnAccount
            )
        }
        return false
    }

    private fun loadDefaultFilterOptionsFromServer() {
        // Without a cached filters response nothing is seeded, and an empty option set stays
        // empty.
        val allFilterOptionsResponse =
            mAlarmApplication.getCachedResponse(GetSavedClipsHistoryFiltersResponse::class.java)
                ?: return

        // if there's no filter options we should add them in using the defaults from the server
        if (previousSavedClipsFilter.filterOptions.isEmpty() && !hasNestCamerasOnAccount) {
            // Both filters receive the same defaults, so seeding alone does not count as a change
            // when the user applies.
            previousSavedClipsFilter.setFilterOptionsFromIdList(allFilterOptionsResponse.getDefaultFilterOptions())
            savedClipsFilter.setFilterOptionsFromIdList(allFilterOptionsResponse.getDefaultFilterOptions())
        }
    }

    private fun saveFilters() {
        // Persists the working filter. It is called from onApplyClicked and from
        // resetNonNestFilters.
        VideoSharedPreferenceHelper.saveFilters(
            mAlarmApplication.context,
            savedClipsFilter
        )
    }

    private fun resetNonNestFilters() {
        val allFilterOptionsResponse =
            mAlarmApplication.getCachedResponse(GetSavedClipsHistoryFiltersResponse::class.java)
                ?: return

        // Returns early when the protected flag, description and filter options are already at
        // their defaults, so an unchanged filter is not rewritten or refreshed.
        if (savedClipsFilter.isDefaultProtected &&
            savedClipsFilter.isDefaultDescription &&
            savedClipsFilter.isDefaultFilterOption(
                allFilterOptionsResponse.getAllFilterOptions(), hasNestCamerasOnAccount
            )
        ) {
            return
        }

        // The reset is persisted right away, without waiting for apply, and the view is told to
        // refresh its results.
        savedClipsFilter.resetNonNestFilters()
        saveFilters()
        view?.updateFragmentResults()
    }

    /**
     * True when either cached camera list reports a Nest camera. A list that is not cached counts
     * as having none.
     */
    private fun hasNestCamerasOnAccount(): Boolean {

        if (mAlarmApplication.getCachedResponse(GetDoorbellCameraListResponse::class.java)
                ?.containsNestCamera() == true
        ) {
            return true
        }

        if (mAlarmApplication.getCachedResponse(GetCameraListResponse::class.java)
                ?.containsNestCamera() == true
        ) {
            return true
        }

        return false
    }

    /**
     * Keys for the state Bundle. restoreInstanceState reads all of them, and onSaveInstanceState
     * writes the two filter keys.
     */
    companion object {
        private const val SAVED_CLIP_FILTER_CHOICES = "SAVED_CLIP_FILTER_CHOICES"
        private const val SAVED_CLIP_PREVIOUS_FILTER_CHOICES = "SAVED_CLIP_PREVIOUS_FILTER_CHOICES"
        private const val HEADER_CAMERA_EXPANDED = "HEADER_CAMERA_EXPANDED"
        private const val HEADER_SHOW_EXPANDED = "HEADER_SHOW_EXPANDED"
        private const val HEADER_DESCRIPTION_EXPANDED = "HEADER_DESCRIPTION_EXPANDED"
        private const val HEADER_PROTECTED_EXPANDED = "HEADER_PROTECTED_EXPANDED"
        private const val HEADER_DYNAMIC_FILTERS_EXPANDED_STATES =
            "HEADER_DYNAMIC_FILTERS_EXPANDED_STATES"
    }
}
