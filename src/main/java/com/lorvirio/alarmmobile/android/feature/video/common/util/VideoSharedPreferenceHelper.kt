/*
 * Reads and writes video settings in the app's default shared preferences: codec resolution limits
 * under fixed keys, and one saved-clips filter for each VideoEventTypeFilterEnum value. Each
 * filter field gets a key built by putting the filter type's integer value in front of a field
 * constant. saveFilters, loadClipFilter and clearFiltersData must use the same template and
 * constants to reach the same entries. Loading falls back to defaults for missing entries, and
 * writes go through apply, so they are committed asynchronously.
 */
package com.lorvirio.alarmmobile.android.feature.video.common.util

import android.content.Context

import androidx.preference.PreferenceManager

import com.lorvirio.alarmmobile.android.businessobject.TimeFrameFilterEnum
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsFilter
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.VideoEventTypeFilterEnum
import com.lorvirio.alarmmobile.android.util.convertIntSetToStringSet
import com.lorvirio.alarmmobile.android.util.convertStringSetToIntSet

import java.util.Date

/**
 * This class will house all the keys used for getting and saving preference data.
 */
object VideoSharedPreferenceHelper {

    private const val SAVED_CLIP_HISTORY_TIME_FRAME = "SAVED_CLIP_HISTORY_TIME_FRAME"
    private const val SAVED_CLIP_ONLY_SHOW_PROTECTED_CLIPS = "SAVED_CLIP_ONLY_SHOW_PROTECTED_CLIPS"
    private const val SAVED_CLIP_DESCRIPTION = "SAVED_CLIP_DESCRIPTION"
    private const val SAVED_CLIP_MAC_ADDRESS = "SAVED_CLIP_MAC_ADDRESS"
    private const val SAVED_CLIP_START_DATE = "SAVED_CLIP_START_DATE"
    private const val SAVED_CLIP_END_DATE = "SAVED_CLIP_END_DATE"
    private const val SAVED_CLIP_OPTIONS = "SAVED_CLIP_OPTIONS"

    /**
     * Used by getTimeFrameType when no time frame has been saved for a filter type.
     */
    val DEFAULT_TIME_FRAME = TimeFrameFilterEnum.LAST_20_EVENTS
    /**
     * Joins the filter type's integer value with a field constant; for example, a type whose value
     * is 2 stores its description under "2SAVED_CLIP_DESCRIPTION".
     */
    private var FILTER_KEY_TEMPLATE = "%d%s"

    /**
     * Lets callers tell an absent key from a stored 0, because getIntPreference returns 0 for
     * both.
     */
    fun containsPreference(context: Context, key: String): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).contains(key)

    fun getIntPreference(context: Context, key: String): Int =
        PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0)

    /**
     * The keys must match the ones ResolutionCapabilitiesHelper checks, and it only trusts saved
     * values when both keys are present.
     */
    fun saveHeightAndWidthPreference(context: Context, height: Int, width: Int) {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()

        editor.putInt("MaxHeight", height)
        editor.putInt("MaxWidth", width)

        // Both values go in one edit, so they become visible together.
        editor.apply()
    }

    /**
     * Load Clip Filters - Loads up the saved filters by History, Alarm Motion, and Scheduled Events
     *
     * @param clipFilterType Customizes the cached key used to store the data..
     *
     * @return [SavedClipsFilter] containing all the loaded filters
     */
    @JvmStatic
    fun loadClipFilter(context: Context, clipFilterType: VideoEventTypeFilterEnum): SavedClipsFilter {
        // Holds the stored integer for the time frame, which TimeFrameFilterEnum.fromInt turns
        // back into the enum.
        val defaultYear = getTimeFrameType(context, clipFilterType)
        val includeProtectedClips = getOnlyProtectedClips(context, clipFilterType)
        val cameraDescription = getClipDescription(context, clipFilterType)
        val cameraMacAddress = getCameraMac(context, clipFilterType)
        val startDate = getStartDate(context, clipFilterType)
        val endDate = getEndDate(context, clipFilterType)
        val filterOptions = getFilterOptions(context, clipFilterType)

        // toMutableSet gives the filter its own mutable copy of the loaded options.
        return SavedClipsFilter(
            clipTypeFilter = clipFilterType,
            cameraMacAddress = cameraMacAddress,
            timeFrameType = TimeFrameFilterEnum.fromInt(defaultYear),
            startDate = startDate,
            endDate = endDate,
            clipDescription = cameraDescription,
            includeOnlyProtectedClips = includeProtectedClips,
            filterOptions = filterOptions.toMutableSet()
        )
    }

    /**
     * Saves settings for History, Alarm Motion, and Scheduled Clips depending on the
     * clip type of the given filter.
     *
     * @param savedClipsFilter - Model class containing all the saved clip settings
     */
    @JvmStatic
    fun saveFilters(context: Context, savedClipsFilter: SavedClipsFilter) {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()

        // Every field below is prefixed with this value, so saving one filter type leaves the
        // entries of other types unchanged.
        val key = savedClipsFilter.clipTypeFilter.value
        editor.putInt(String.format(FILTER_KEY_TEMPLATE, key, SAVED_CLIP_HISTORY_TIME_FRAME), savedClipsFilter.timeFrameType.value)
        editor.putInt(String.format(FILTER_KEY_TEMPLATE, key, SAVED_CLIP_HISTORY_TIME_FRAME), savedClipsFilter.timeFrameType.value)
        editor.putBoolean(String.format(FILTER_KEY_TEMPLATE, key, SAVED_CLIP_ONLY_SHOW_PROTECTED_CLIPS), savedClipsFilter.includeOnlyProtectedClips)
        editor.putString(String.format(FILTER_KEY_TEMPLATE, key, SAVED_CLIP_DESCRIPTION), savedClipsFilter.clipDescription)
        editor.putString(String.format(FILTER_KEY_TEMPLATE, key, SAVED_CLIP_MAC_ADDRESS), savedClipsFilter.cameraMacAddress)
        // A null date is stored as 0, and getDate reads 0 back as null, so a date at exactly epoch
        // zero also loads as null.
        editor.putLong(String.format(FILTER_KEY_TEMPLATE, key, SAVED_CLIP_START_DATE), savedClipsFilter.startDate?.time ?: 0L)
        editor.putLong(String.format(FILTER_KEY_TEMPLATE, key, SAVED_CLIP_END_DATE), savedClipsFilter.endDate?.time ?: 0L)
        // The integers are converted to strings because shared preferences only store string sets.
        editor.putStringSet(String.format(FILTER_KEY_TEMPLATE, key, SAVED_CLIP_OPTIONS), convertIntSetToStringSet(savedClipsFilter.filterOptions))

        editor.apply()
    }

    /**
     * Clear the filter settings for History, Alarm Motion, and Scheduled Clip filters.
     */
    @JvmStatic
    fun clearFiltersData(context: Context) {
        // A single editor collects every removal, so they are all applied in one commit.
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()

        // Loops over every filter type so all saved filters are removed; the resolution keys are
        // left alone.
        for (key in VideoEventTypeFilterEnum.values()) {
            val value = key.value
            editor.remove(String.format(FILTER_KEY_TEMPLATE, value, SAVED_CLIP_HISTORY_TIME_FRAME))
            editor.remove(String.format(FILTER_KEY_TEMPLATE, value, SAVED_CLIP_ONLY_SHOW_PROTECTED_CLIPS))
            editor.remove(String.format(FILTER_KEY_TEMPLATE, value, SAVED_CLIP_DESCRIPTION))
            editor.remove(String.format(FILTER_KEY_TEMPLATE, value, SAVED_CLIP_MAC_ADDRESS))
            editor.remove(String.format(FILTER_KEY_TEMPLATE, value, SAVED_CLIP_START_DATE))
            editor.remove(String.format(FILTER_KEY_TEMPLATE, value, SAVED_CLIP_END_DATE))
            editor.remove(String.format(FILTER_KEY_TEMPLATE, value, SAVED_CLIP_OPTIONS))
        }

        editor.apply()
    }

    private fun getTimeFrameType(context: Context, clipFilterType: VideoEventTypeFilterEnum): Int {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Returns DEFAULT_TIME_FRAME's value when this filter type has nothing saved.
        return preferences.getInt(
            String.format(
                FILTER_KEY_TEMPLATE,
                clipFilterType.value,
                SAVED_CLIP_HISTORY_TIME_FRAME
            ), DEFAULT_TIME_FRAME.value
        )
    }

    private fun getOnlyProtectedClips(context: Context, clipFilterType: VideoEventTypeFilterEnum): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Defaults to false, so by default all clips are shown, not only protected ones.
        return preferences.getBoolean(String.format(FILTER_KEY_TEMPLATE, clipFilterType.value, SAVED_CLIP_ONLY_SHOW_PROTECTED_CLIPS), false)
    }

    private fun getClipDescription(context: Context, clipFilterType: VideoEventTypeFilterEnum): String {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Returns an empty string when the key is absent; the elvis turns the nullable platform
        // result into a non-null String.
        return preferences.getString(String.format(FILTER_KEY_TEMPLATE, clipFilterType.value, SAVED_CLIP_DESCRIPTION), "") ?: ""
    }

    private fun getCameraMac(context: Context, clipFilterType: VideoEventTypeFilterEnum): String {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getString(String.format(FILTER_KEY_TEMPLATE, clipFilterType.value, SAVED_CLIP_MAC_ADDRESS), "") ?: ""
    }

    private fun getStartDate(context: Context, clipFilterType: VideoEventTypeFilterEnum): Date? {
        return getDate(context, clipFilterType, SAVED_CLIP_START_DATE)
    }

    private fun getEndDate(context: Context, clipFilterType: VideoEventTypeFilterEnum): Date? {
        return getDate(context, clipFilterType, SAVED_CLIP_END_DATE)
    }

    /**
     * Shared lookup for the start and end dates; a stored value of 0, or a missing key, gives
     * null.
     */
    private fun getDate(context: Context, clipFilterType: VideoEventTypeFilterEnum, filterKey: String): Date? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val timeInMillis = preferences.getLong(String.format(FILTER_KEY_TEMPLATE, clipFilterType.value, filterKey), 0L)
        return if (timeInMillis != 0L) Date(timeInMillis) else null
    }

    private fun getFilterOptions(context: Context, clipFilterType: VideoEventTypeFilterEnum): Set<Int> {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Reads with a null default, so convertStringSetToIntSet decides what an absent entry
        // becomes.
        return preferences.getStringSet(String.format(FILTER_KEY_TEMPLATE, clipFilterType.value, SAVED_CLIP_OPTIONS), null).convertStringSetToIntSet()
    }
}
