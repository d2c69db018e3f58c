package com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject

import android.os.Parcelable
import com.lorvirio.alarmmobile.android.businessobject.TimeFrameFilterEnum
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * The filters of one saved clips list (all cameras, doorbells only or other cameras): which camera,
 * how many clips, the date range, the description text, protected clips only and the chosen filter
 * options. An empty camera MAC address or description means "any".
 */
@Parcelize
data class SavedClipsFilter(
    var clipTypeFilter: VideoEventTypeFilterEnum = VideoEventTypeFilterEnum.ALL_DEVICES,
    var cameraMacAddress: String = "",
    var timeFrameType: TimeFrameFilterEnum = TimeFrameFilterEnum.LAST_20_EVENTS,
    var startDate: Date? = null,
    var endDate: Date? = null,
    var clipDescription: String = "",
    var includeOnlyProtectedClips: Boolean = false,
    var filterOptions: MutableSet<Int> = HashSet()
) : Parcelable {

    /**
     * The time frame is a number of clips: the last 20 or the last 25.
     */
    val maxNumberOfClips: Int
        get() = timeFrameType.value

    val filterOptionsAsList: List<Int>
        get() = filterOptions.toList()

    val isDefaultCameraName: Boolean
        get() = cameraMacAddress.isEmpty()

    val isDefaultDescription: Boolean
        get() = clipDescription.isEmpty()

    val isDefaultProtected: Boolean
        get() = !includeOnlyProtectedClips

    /**
     * The options are at their default when they are exactly the server's default options; with a
     * Nest camera on the account no options apply, so the default is none.
     */
    fun isDefaultFilterOption(allFilterOptions: List<SavedClipFilterOption>, hasNestCameras: Boolean): Boolean {
        if (hasNestCameras) {
            return filterOptions.isEmpty()
        }
        return filterOptions == allFilterOptions.filter { it.isDefaultFilter }.map { it.filterOptionId }.toSet()
    }

    fun areDefaultFilters(allFilterOptions: List<SavedClipFilterOption>, hasNestCameras: Boolean): Boolean =
        isDefaultCameraName && isDefaultDescription && isDefaultProtected &&
            timeFrameType == TimeFrameFilterEnum.LAST_20_EVENTS && startDate == null && endDate == null &&
            isDefaultFilterOption(allFilterOptions, hasNestCameras)

    fun setFilterOptionsFromIdList(filterOptionIds: List<Int>) {
        filterOptions = filterOptionIds.toMutableSet()
    }

    /**
     * Back to "any camera, the last 20 clips, any date and description, all clips" with the given
     * default options.
     */
    fun resetFilters(defaultFilterOptions: List<Int>) {
        cameraMacAddress = ""
        timeFrameType = TimeFrameFilterEnum.LAST_20_EVENTS
        startDate = null
        endDate = null
        resetNonNestFilters()
        setFilterOptionsFromIdList(defaultFilterOptions)
    }

    /**
     * Clears the filters Nest clips can't be searched by: the description, protection and the
     * filter options.
     */
    fun resetNonNestFilters() {
        clipDescription = ""
        includeOnlyProtectedClips = false
        filterOptions = HashSet()
    }
}
