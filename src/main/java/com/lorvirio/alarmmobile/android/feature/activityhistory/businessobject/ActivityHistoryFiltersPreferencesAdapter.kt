/*
 * Persists the Activity History filter choices (date range, event types, filter categories with
 * their chips, and the expand-all state) in one private SharedPreferences file. Key names come
 * from an ActivityHistoryPreferencesDataSource, so the main and video screens keep separate
 * values. Each value is cached in memory next to a Loaded flag. A getter reads storage only while
 * its flag is false, and save or clear writes storage and the cache together and sets the flag.
 * The device and user type getters build their id sets from the cached category list.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

import android.content.Context

import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter
import com.lorvirio.alarmmobile.util.GsonWrapper
import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.Date
import java.util.HashSet

/**
 * Store user selected filters to use as the initial filters for the Activity History screens.
 */
class ActivityHistoryFiltersPreferencesAdapter(context: Context,
                                               private val dataSource: ActivityHistoryPreferencesDataSource) :
        BasePreferencesAdapter(
                context.getSharedPreferences("ACTIVITY_HISTORY_FILTER_PREFERENCES_KEY",
                        Context.MODE_PRIVATE)), SavedFiltersProvider {

    /**
     * Each cached value pairs with a Loaded flag so that a cached null, whether cleared or never
     * stored, is told apart from a value not yet read.
     */
    private var eventTypeFilters: HashSet<Int>? = null
    private var eventTypeFiltersLoaded = false
    private var dateRangeFilter: Pair<Date?, Date?>? = null
    private var dateRangeFilterLoaded = false

    private var filterEnhancementList: List<ActivityFilterCategoryPresentable>? = null
    private var filterEnhancementListLoaded = false
    private var tabId = 0
    private var tabIdLoaded = false

    private var allItemsExpanded = false
    private var allItemsExpandedLoaded = false

    companion object {

        /**
         * Volatile so that one thread sees an instance another thread assigned.
         */
        @Volatile
        private var videoFiltersInstance: ActivityHistoryFiltersPreferencesAdapter? = null

        /**
         * A global implementation for access to video activity history filters.
         */
        fun getVideoFiltersInstance(context: Context): ActivityHistoryFiltersPreferencesAdapter {
            // The instance is built on the first call with the video key set, and later calls
            // return it whatever context they pass.
            if (videoFiltersInstance == null) {
                videoFiltersInstance = ActivityHistoryFiltersPreferencesAdapter(context, ActivityHistoryPreferencesDataSource.ActivityHistoryDataSourceVideo)
            }
            return videoFiltersInstance!!
        }
    }

    /**
     * Secondary constructor that uses the main screen's key set.
     */
    constructor(context: Context) : this(context, ActivityHistoryPreferencesDataSource.ActivityHistoryDataSourceMain)


    @Synchronized
    override fun saveDateRange(startDate: Date, endDate: Date) {
        putDate(dataSource.startTimeKey, startDate)
        putDate(dataSource.endTimeKey, endDate)
        // Both dates are non-null here, so the cache becomes a full pair.
        dateRangeFilter = Pair(startDate, endDate)
        dateRangeFilterLoaded = true
    }

	@Synchronized
    override fun clearDateRange() {
        remove(dataSource.startTimeKey)
        remove(dataSource.endTimeKey)
        // The flag stays true, so getDateRange returns null without reading the removed keys.
        dateRangeFilter = null
        dateRangeFilterLoaded = true     
    }

	@Synchronized
    override fun getStartDate(): Date? {
        return getDateRange()?.first
    }

	@Synchronized
    override fun getEndDate(): Date? {
        return getDateRange()?.second
    }

    @Synchronized
    override fun getDateRange(): Pair<Date?, Date?>? {
        if (!dateRangeFilterLoaded) {
            val start: Date? = getDate(dataSource.startTimeKey)
            val end: Date? = getDate(dataSource.endTimeKey)
            // The range is null only when neither key is stored. If one date is missing, that side
            // of the pair is null; for example, only a stored start of 5000 ms gives
            // Pair(Date(5000), null).
            dateRangeFilter =
                    if (start == null && end == null) null else Pair(start, end)
            dateRangeFilterLoaded = true
        }
        return dateRangeFilter
    }

    @Synchronized
    override fun saveEventTypes(eventTypes: HashSet<Int>) {
        // Stored as a JSON string, which getEventTypes reads back with a HashSet<Int> type token.
        putString(dataSource.eventTypeKey, GsonWrapper.getGson().toJson(eventTypes))
        eventTypeFilters = eventTypes
        eventTypeFiltersLoaded = true
    }

    @Synchronized
    override fun getEventTypes(): HashSet<Int>? {
        if (!eventTypeFiltersLoaded) {
            val eventTypesString: String = getString(dataSource.eventTypeKey, "")
            // The parsed result, null included, is cached, so storage is read only on the first
            // call after construction or after nothing has set the cache.
            eventTypeFilters = GsonWrapper.getGson()
                                .fromJson(eventTypesString,
                                         object : TypeToken<HashSet<Int>>() {}.type)
            eventTypeFiltersLoaded = true
        }
        return eventTypeFilters
    }

    @Synchronized
    override fun clearEventTypes() {
        remove(dataSource.eventTypeKey)
        eventTypeFilters = null
        eventTypeFiltersLoaded = true
    }

    override fun saveFilterEnhancementList(filters: List<ActivityFilterCategoryPresentable>) {
        putString(dataSource.filterEnhancementListKey, GsonWrapper.getGson().toJson(filters))
        // The given list itself becomes the cache, not a copy parsed back from the JSON.
        filterEnhancementList = filters
        filterEnhancementListLoaded = true
    }

    override fun getFilterEnhancementList(): List<ActivityFilterCategoryPresentable>? {
        if (!filterEnhancementListLoaded) {
            val filterEnhancementListString = getString(dataSource.filterEnhancementListKey, "")
            // Parsed with a List type token; the cached list feeds getDeviceTypes and
            // getUserTypes.
            filterEnhancementList = GsonWrapper.getGson()
                    .fromJson(filterEnhancementListString,
                            object : TypeToken<List<ActivityFilterCategoryPresentable>>() {}.type)
            filterEnhancementListLoaded = true
        }
        return filterEnhancementList
    }

    override fun clearFilterEnhancementList() {
        remove(dataSource.filterEnhancementListKey)
        filterEnhancementList = null
        filterEnhancementListLoaded = true
    }

    @Synchronized
    override fun clearTabId() {
        remove(dataSource.tabIdKey)
        tabId = 0
        tabIdLoaded = true
    }

    @Synchronized
    override fun getAllItemsExpanded(): Boolean {
        if (!allItemsExpandedLoaded) {
            // Reads false when the key is absent.
            allItemsExpanded = getBoolean(dataSource.allExpandedKey, false)
            allItemsExpandedLoaded = true
        }
        return allItemsExpanded
    }

    @Synchronized
    override fun setAllItemsExpanded(allItemsExpanded: Boolean) {
        putBoolean(dataSource.allExpandedKey, allItemsExpanded)
        this.allItemsExpanded = allItemsExpanded
        allItemsExpandedLoaded = true
    }

    @Synchronized
    override fun clearAllItemsExpanded() {
        remove(dataSource.allExpandedKey)
        allItemsExpanded = false
        allItemsExpandedLoaded = true
    }

	@Synchronized
    override fun getExcludedFilterIds(): List<Int> {
        // Delegates to the data source, which returns an empty list for the main key set and a
        // fixed list for the video one.
        return dataSource.getExcludedFilterIds() }

    private fun putDate(searchPreferenceKey: String, searchPreference: Date?) {
        // A null date writes nothing and leaves any earlier stored value in place.
        searchPreference?.let { putLong(searchPreferenceKey, it.time)  }
    }

    private fun getDate(searchPreferenceKey: String): Date? {
        // -1 marks a missing key. Any negative stored value also reads as null, while 0 gives
        // Date(0).
        val startTime: Long = getLong(searchPreferenceKey, -1)
        return if (startTime < 0) null else Date().apply { time = startTime }
    }

    override fun getDeviceTypes(): HashSet<Int> {
        // Loads the stored list when needed, so it returns an empty set only when no list is
        // stored. Only checked chips count, and the same filterId in several
        // categories appears once.
        val deviceTypes: HashSet<Int> = hashSetOf()
        val devices: ArrayList<FilterChip> = arrayListOf()
        getFilterEnhancementList()?.forEach {
            devices.addAll(it.devicesList)
        }
        val selectedDevices = devices.filter { it.isChecked }
        deviceTypes.addAll(selectedDevices.map { it.filterId.toInt() }.toHashSet())
        return deviceTypes
    }

    /**
     * Uses the same derivation as getDeviceTypes, applied to each category's usersList. For
     * example, chip 3 checked in two categories and chip 7 unchecked give {3}.
     */
    override fun getUserTypes(): HashSet<Int> {
        val userTypes: HashSet<Int> = hashSetOf()
        val users: ArrayList<FilterChip> = arrayListOf()
        getFilterEnhancementList()?.forEach {
            users.addAll(it.usersList)
        }
        val selectedUsers = users.filter { it.isChecked }
        userTypes.addAll(selectedUsers.map { it.filterId.toInt() }.toHashSet())
        return userTypes
    }
}
