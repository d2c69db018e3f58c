package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

import java.util.Date
import java.util.HashSet

/**
 * Saved Filters Provider interface
 */
interface SavedFiltersProvider {
    /**
     * Saves the selected event types
     */
    fun saveEventTypes(eventTypes: HashSet<Int>)

    /**
     * Start and end are saved together; clearDateRange drops the saved range.
     */
    fun saveDateRange(startDate: Date, endDate: Date)

    /**
     * Read back with getFilterEnhancementList and emptied by clearFilterEnhancementList.
     */
    fun saveFilterEnhancementList(filterEnhancementList: List<ActivityFilterCategoryPresentable>)

    /**
     * Only event types have a save method here; device and user types can only be read.
     */
    fun getEventTypes(): HashSet<Int>?

    fun getDeviceTypes(): HashSet<Int>

    fun getUserTypes(): HashSet<Int>

    /**
     * Fetches the list of filters to be excluded from the list of saved filters
     */
    fun getExcludedFilterIds(): List<Int>

    /**
     * Clears the tab being used for event list
     */
    fun clearTabId()


    fun clearEventTypes()

    fun clearFilterEnhancementList()

    fun getFilterEnhancementList(): List<ActivityFilterCategoryPresentable>?

    /**
     * Clears the saved all-items-expanded state
     */
    fun clearAllItemsExpanded()

    /**
     * Read back with getAllItemsExpanded; clearAllItemsExpanded resets it.
     */
    fun setAllItemsExpanded(allItemsExpanded: Boolean)

    fun getAllItemsExpanded(): Boolean

    fun getStartDate(): Date?

    fun getEndDate(): Date?

    fun getDateRange(): Pair<Date?, Date?>?

    /**
     *  Clears the saved date range
     */
    fun clearDateRange()
}
