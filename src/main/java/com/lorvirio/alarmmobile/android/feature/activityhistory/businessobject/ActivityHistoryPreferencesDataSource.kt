/*
 * Supplies the preference key names and the excluded filter ids for one Activity History screen.
 * The two objects use different key strings, with the video set adding a VIDEO_ prefix. This lets
 * both adapters share one preferences file without overwriting each other. Main excludes no filter
 * ids, while Video returns a fixed list.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

sealed class ActivityHistoryPreferencesDataSource {
    abstract val startTimeKey: String
    abstract val endTimeKey: String
    abstract val eventTypeKey: String
    abstract val filterEnhancementListKey: String
    abstract val tabIdKey: String
    abstract val allExpandedKey: String
    abstract fun getExcludedFilterIds(): List<Int>

    object ActivityHistoryDataSourceMain: ActivityHistoryPreferencesDataSource() {
        // Keys are getters, so each read returns the same constant string.
        override val startTimeKey: String get() = "START_TIME_KEY"
        override val endTimeKey: String get() = "END_TIME_KEY"
        override val eventTypeKey: String get() = "EVENT_TYPE_KEY"
        override val filterEnhancementListKey: String get() = "FILTER_ENHANCEMENT_LIST_KEY"
        override val tabIdKey: String get() = "TAB_ID_KEY"
        override val allExpandedKey: String get() = "ALL_EXPANDED_ID_KEY"
        override fun getExcludedFilterIds() = listOf<Int>() }

    object ActivityHistoryDataSourceVideo: ActivityHistoryPreferencesDataSource() {
        override val startTimeKey: String get() = "VIDEO_START_TIME_KEY"
        override val endTimeKey: String get() = "VIDEO_END_TIME_KEY"
        override val eventTypeKey: String get() = "VIDEO_EVENT_TYPE_KEY"
        override val filterEnhancementListKey: String get() = "VIDEO_FILTER_ENHANCEMENT_LIST_KEY"
        override val tabIdKey: String get() = "VIDEO_TAB_ID_KEY"
        override val allExpandedKey: String get() = "VIDEO_ALL_EXPANDED_ID_KEY"
        /**
         * Builds a new list on each call.
         */
        override fun getExcludedFilterIds() = listOf(0, 5, 6, 13, 48)
    }
}
