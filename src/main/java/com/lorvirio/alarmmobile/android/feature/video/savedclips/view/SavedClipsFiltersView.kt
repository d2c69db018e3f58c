package com.lorvirio.alarmmobile.android.feature.video.savedclips.view

import android.os.Bundle
import com.lorvirio.alarmmobile.android.businessobject.TimeFrameFilterEnum
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipFilterOptionGroup
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsFilter
import com.lorvirio.alarmmobile.android.feature.video.savedclips.presenter.SavedClipsFiltersPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem
import java.util.Date

/**
 * Screen contract driven by SavedClipsFiltersPresenter: the filter sections of the saved clips
 * list, the date and time pickers, and leaving with or without a changed filter.
 */
interface SavedClipsFiltersView : AlarmView<SavedClipsFiltersPresenter> {

    fun initCameras(cameras: List<CameraListItem>, selectedMacAddress: String, isExpanded: Boolean)

    fun initShow(timeFrame: TimeFrameFilterEnum, startDate: Date?, endDate: Date?, isExpanded: Boolean)

    fun initDescription(description: String, isExpanded: Boolean)

    fun initProtected(onlyProtected: Boolean, isExpanded: Boolean)

    /**
     * [expandedStates] holds each option group's expanded state by group id.
     */
    fun initFilterOptions(groups: List<SavedClipFilterOptionGroup>, selectedOptions: Set<Int>, expandedStates: Bundle)

    /**
     * The recommended filters were chosen: the sections show them.
     */
    fun setDefaultFilters(description: String, onlyProtected: Boolean, groups: List<SavedClipFilterOptionGroup>)

    fun checkRecommendedDefaults()

    fun unCheckRecommendedDefaults()

    fun hideDateFilters()

    fun hideDescription()

    fun hideProtected()

    fun hideFilterOptions()

    fun hideRecommendedCheckBox()

    fun openStartDateDialog(date: Date?)

    fun openStartTimeDialog(date: Date?)

    fun openEndDateDialog(date: Date?)

    fun openEndTimeDialog(date: Date?)

    fun finishNoFilterChange()

    fun finishWithResult(savedClipsFilter: SavedClipsFilter)

    /**
     * The saved filter changed without leaving: the list below reloads when it shows again.
     */
    fun updateFragmentResults()
}
