package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

/**
 * Which way the timeline loads its next page: down to older events or up to newer ones.
 */
sealed class ActivityHistoryLoadDirection {
    object ActivityHistoryLoadDirectionUp : ActivityHistoryLoadDirection()
    object ActivityHistoryLoadDirectionDown : ActivityHistoryLoadDirection()
}
