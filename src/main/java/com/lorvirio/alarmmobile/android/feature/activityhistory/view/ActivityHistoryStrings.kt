package com.lorvirio.alarmmobile.android.feature.activityhistory.view

/**
 * The timeline's messages, read once from the resources so the presenter needs no context.
 */
class ActivityHistoryStrings(
    private val noEventItems: String,
    private val errorLoadingEvents: String
) {
    fun getNoEventItems(): String = noEventItems

    fun getErrorLoadingEvents(): String = errorLoadingEvents
}
