package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

/**
 * The time frame picked in the activity filters: the recent activity or a date range of the user's.
 */
enum class ActivityHistoryTimeFrameFilterEnum {
    RecentActivity,
    SpecifiedDateRange
}
