/*
 * Runs the activity history filter screen, keeping the chosen time frame, a start and end date,
 * and one of two filter models chosen by the v2 flag: a flat event-type checklist or categorized
 * chip lists. On construction it restores a saved date range from SavedFiltersProvider, or else
 * sets the start seven days before the end. View lifecycle callbacks fill the active filter list
 * from memory first, then from the application cache, then from a client request whose reply comes
 * back through onUpdate. Picker callbacks edit the dates, and apply writes any changes back to the
 * provider, drops the cached history response if anything changed, and closes the fragment.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.businessobject.TimeConstraint
import com.lorvirio.alarmmobile.android.businessobject.TimeConstraintTypeEnum
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityFilterCategoryPresentable
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityFiltersIconsEnum
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryTimeFrameFilterEnum
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.EventFilterAdapterItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.FilterByType
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.FilterChip
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.SavedFiltersProvider
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.areFiltersSelected
import com.lorvirio.alarmmobile.android.feature.activityhistory.client.ActivityHistoryClient
import com.lorvirio.alarmmobile.android.feature.activityhistory.client.ActivityHistoryClientImpl
import com.lorvirio.alarmmobile.android.feature.activityhistory.dependencyprovider.ActivityHistoryPresenterDependencyProvider
import com.lorvirio.alarmmobile.android.feature.activityhistory.helper.EventHistoryCacheHelper
import com.lorvirio.alarmmobile.android.feature.activityhistory.helper.EventHistoryFiltersCacheHelper
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.ActivityHistoryFiltersView
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.ActivityFilterCategory
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetCategorizedActivityFiltersResponse
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryFiltersResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import java.util.Calendar
import java.util.Date

/**
 * The constructor defaults build real collaborators, so callers can pass their own provider,
 * multi-system manager or request processor in their place.
 */
class ActivityHistoryFiltersPresenterImpl(
    application: AlarmApplication,
    private val dependencyProvider: ActivityHistoryPresenterDependencyProvider = ActivityHistoryPresenterDependencyProvider(),
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<ActivityHistoryFiltersView, ActivityHistoryClient>(application, msaManager, requestProcessor),
    ActivityHistoryFiltersPresenter<ActivityHistoryFiltersView> {

    /**
     * These helpers are lazy, but init() reads filtersProvider during construction, so that one is
     * created as soon as the presenter is.
     */
    private val filtersProvider: SavedFiltersProvider by lazy { dependencyProvider.provideFiltersPreferencesAdapter(application.context) }
    private val eventHistoryCacheHelper: EventHistoryCacheHelper by lazy { dependencyProvider.provideEventHistoryCacheHelper() }
    private val eventHistoryFiltersCacheHelper: EventHistoryFiltersCacheHelper by lazy { dependencyProvider.provideEventHistoryFiltersCacheHelper() }

    /**
     * The default time frame is RecentActivity, which init() replaces with SpecifiedDateRange when
     * a saved range exists.
     */
    private var selectedTimeFrameFilter = ActivityHistoryTimeFrameFilterEnum.RecentActivity
    /**
     * The legacy checklist, where the item with id 0 acts as the all-events entry: checking it
     * unchecks every other item, and checking any other item unchecks it.
     */
    private val eventFilterAdapterItems = ArrayList<EventFilterAdapterItem>()
    /**
     * Both dates start at the moment of construction, and endDate keeps that value unless a saved
     * range overwrites it.
     */
    private var startDate = Date()
    private var endDate = Date()
    /**
     * Category presentables for the v2 filters; their chips carry their own checked state, which
     * apply saves as a whole.
     */
    private val filtersList = mutableListOf<ActivityFilterCategoryPresentable>()

    /**
     * This block must stay below the property declarations, because init() reads endDate and
     * startDate, and those initializers run in declaration order.
     */
    init { init() }

    /**
     * With a saved range, the stored millis are copied into the existing Date objects; a missing
     * start or end leaves that date at construction time. Without one, the start is the end minus
     * seven days, for example an end of the 10th at 14:00 gives a start of the 3rd at 14:00.
     */
    fun init() {
        if (filtersProvider.getDateRange() != null) {
            selectedTimeFrameFilter = ActivityHistoryTimeFrameFilterEnum.SpecifiedDateRange
            filtersProvider.getEndDate()?.time?.let { endDate.time = it }
            filtersProvider.getStartDate()?.time?.let { startDate.time = it }
        } else {
            startDate = AlarmDateUtils.addDate(endDate, Calendar.DATE, -7)
        }
    }

    /**
     * In legacy mode, data comes from the first source that has it: items already in memory, then
     * the response cached under the filters cache key, then a request that shows the spinner until
     * onUpdate delivers the reply.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        view?.updateSelectedTimeFrameFilter(selectedTimeFrameFilter)
        if (!isActivityFilterV2) {
            val cachedResponse: GetEventHistoryFiltersResponse? =
                mAlarmApplication.getCachedResponse(eventHistoryFiltersCacheHelper.provideCacheKey())
            if (eventFilterAdapterItems.isNotEmpty()) {
                showEventFilters()
            } else if (cachedResponse != null) {
                handleEventHistoryFiltersResponse(cachedResponse)
            } else {
                view?.showEventFiltersLoadingSpinner(true)
                client?.doGetEventHistoryFiltersRequest()
            }
        }
        // The clear button is refreshed on every path, including v2, where only the time frame and
        // chips can enable it.
        view?.setClearButtonEnabled(shouldEnableClearButton())
    }

    /**
     * In v2 mode, a non-empty saved list replaces the in-memory categories; with nothing saved,
     * chips checked earlier in memory are kept. The cached response is looked up by its class, not
     * by a helper key.
     */
    override fun onStart() {
        super.onStart()
        if (isActivityFilterV2) {
            val savedFilters = filtersProvider.getFilterEnhancementList().orEmpty().toList()
            if (savedFilters.isNotEmpty()) {
                // Clearing first keeps repeated onStart calls from appending the saved categories
                // twice.
                filtersList.clear()
                filtersList.addAll(savedFilters)
            }

            val cachedResponse = mAlarmApplication.getCachedResponse(GetCategorizedActivityFiltersResponse::class.java)
            if (filtersList.isNotEmpty()) {
                showFilterEnhancementList()
            } else if (cachedResponse != null) {
                handleGetCategorizedActivityFiltersResponse(cachedResponse)
            } else {
                view?.showEventFiltersLoadingSpinner(true)
                client?.doGetCategorizedActivityFiltersRequest()
            }
        }
    }

    /**
     * The dates are left untouched, so choosing the specified range again shows the values last
     * picked.
     */
    override fun recentActivityClicked() {
        selectedTimeFrameFilter = ActivityHistoryTimeFrameFilterEnum.RecentActivity
        view?.apply {
            showSpecifiedDateRangeSelector(false)
            setClearButtonEnabled(shouldEnableClearButton())
        }
    }

    /**
     * The clear button is enabled outright, since a non-recent time frame alone makes
     * shouldEnableClearButton true.
     */
    override fun specifiedDateRangeClicked() {
        selectedTimeFrameFilter = ActivityHistoryTimeFrameFilterEnum.SpecifiedDateRange
        view?.apply {
            setDateText(startDate.time, true)
            setTimeText(startDate.time, true)
            setDateText(endDate.time, false)
            setTimeText(endDate.time, false)
            showSpecifiedDateRangeSelector(true)
            setClearButtonEnabled(true)
        }
    }

    /**
     * If the start's time of day is later than the end's, a start on the end's day would fall
     * after the end, so the latest allowed day moves back one. For example, a start at 18:00 and
     * an end on the 20th at 09:00 give a maximum of the 19th. The minimum is two months before
     * now.
     */
    override fun startDateClicked() {
        val maxDate = AlarmDateUtils.getMinuteOfDay(startDate).takeIf { it > AlarmDateUtils.getMinuteOfDay(endDate) }
            ?.let { AlarmDateUtils.addDate(endDate, Calendar.DATE, -1).time }
            ?: endDate.time

        view?.apply {
            showDatePickerDialog(startDate, AlarmDateUtils.addDate(Date(), Calendar.MONTH, -2).time, maxDate, true)
        }
    }

    /**
     * This mirrors startDateClicked: if the end's time of day is earlier than the start's, the
     * earliest allowed day moves forward one. For example, an end at 08:00 and a start on the 10th
     * at 17:00 give a minimum of the 11th. The maximum is now.
     */
    override fun endDateClicked() {
        val minDate = AlarmDateUtils.getMinuteOfDay(endDate).takeIf { it < AlarmDateUtils.getMinuteOfDay(startDate) }
            ?.let { AlarmDateUtils.addDate(startDate, Calendar.DATE, 1).time }
            ?: startDate.time

        view?.apply {
            showDatePickerDialog(endDate, minDate, Date().time, false)
        }
    }

    override fun startTimeClicked() {
        // The time is limited only when both dates fall on the same day; on different days any
        // time keeps the start before the end.
        val timeConstraint = if (AlarmDateUtils.sameDay(startDate, endDate)) {
            TimeConstraint(TimeConstraintTypeEnum.MAX, endDate)
        } else null

        view?.apply {
            showTimePickerDialog(startDate, true, timeConstraint)
        }
    }

    override fun endTimeClicked() {
        // On the same day, the end time may not go earlier than the start time.
        val timeConstraint = if (AlarmDateUtils.sameDay(startDate, endDate)) {
            TimeConstraint(TimeConstraintTypeEnum.MIN, startDate)
        } else null

        view?.apply {
            showTimePickerDialog(endDate, false, timeConstraint)
        }
    }

    override fun startDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        // startDate is reassigned to the returned Date rather than changed in place, and the view
        // is updated with the new millis.
        startDate = AlarmDateUtils.setDateOnTime(startDate, year, month, dayOfMonth)
        view?.setDateText(startDate.time, true)
    }

    override fun startTimeSelected(hourOfDay: Int, minute: Int) {
        startDate = AlarmDateUtils.setTimeOnDate(startDate, hourOfDay, minute, 0)
        view?.setTimeText(startDate.time, true)
    }

    override fun endDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        endDate = AlarmDateUtils.setDateOnTime(endDate, year, month, dayOfMonth)
        view?.setDateText(endDate.time, false)
    }

    override fun endTimeSelected(hourOfDay: Int, minute: Int) {
        endDate = AlarmDateUtils.setTimeOnDate(endDate, hourOfDay, minute, 0)
        view?.setTimeText(endDate.time, false)
    }

    /**
     * The tapped item is flipped first, and the branch is chosen from its new state. Unchecking
     * returns early, and if that left nothing checked, the all-events entry is checked again.
     * Checking id 0 clears the other items, and checking any other id clears id 0.
     */
    override fun eventFilterChecked(id: Int) {
        val eventFilter = eventFilterAdapterItems.find { it.id == id }

        eventFilter?.also {
            it.checked = !it.checked
        }

        when {
            eventFilter?.checked == false -> {
                if (eventFilterAdapterItems.all { !it.checked }) {
                    selectAllEventsFilter()
                }
                return
            }
            eventFilter?.id == 0 -> {
                eventFilterAdapterItems.forEachIndexed { index, it ->
                    if (it.checked) {
                        // Only the all-events entry stays checked, and only rows that were checked
                        // are redrawn.
                        it.checked = it.id == 0
                        view?.updateEventFilterItem(index)
                    }
                }
            }
            else -> {
                eventFilterAdapterItems.forEachIndexed { index, it ->
                    if (it.id == 0) {
                        it.checked = false
                        view?.updateEventFilterItem(index)
                    }
                }
            }
        }
        view?.setClearButtonEnabled(shouldEnableClearButton())
    }

    /**
     * Null or empty server lists are ignored. Otherwise the items are rebuilt, and each one is
     * checked if its id is among the saved event types.
     */
    private  fun handleEventHistoryFiltersResponse(response: GetEventHistoryFiltersResponse) {
        response.filterList?.takeIf { it.isNotEmpty() }?.let { serverList ->
            val eventFilterIdFilters = filtersProvider.getEventTypes() ?: HashSet()
            // With no saved selection, id 0 is added so the all-events entry starts checked.
            if (eventFilterIdFilters.isEmpty()) {
                eventFilterIdFilters.add(0)
            }
            eventFilterAdapterItems.clear()
            serverList.forEach {
                EventFilterAdapterItem(it, eventFilterIdFilters.contains(it.eventFilterId)).also { filterItem ->
                    eventFilterAdapterItems.add(filterItem)
                }
            }
            showEventFilters()
            view?.setClearButtonEnabled(shouldEnableClearButton())
        }
    }

    private fun showEventFilters() {
        view?.apply {
            showEventFiltersLoadingSpinner(false)
            initializeEventFilters(eventFilterAdapterItems)
        }
    }

    /**
     * The reply is routed by its runtime type, and any other response type is ignored.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        when(response) {
            is GetEventHistoryFiltersResponse -> handleEventHistoryFiltersResponse(response)
            is GetCategorizedActivityFiltersResponse -> handleGetCategorizedActivityFiltersResponse(response)
        }
    }

    /**
     * Builds one presentable per category, with chip lists for event types, devices and users.
     * Results fill filtersList only while it is empty: a second response (the screen started again
     * while the first request was pending) adds nothing, as the rows on screen hold the first one's.
     */
    private fun handleGetCategorizedActivityFiltersResponse(response: GetCategorizedActivityFiltersResponse) {
        if (filtersList.isEmpty()) response.catalog.forEach {
            filtersList.add(
                ActivityFilterCategoryPresentable(
                    it.name,
                    ActivityFiltersIconsEnum.fromInt(it.categoryType),
                    buildCategorySubsectionList(it, FilterByType.EVENT),
                    buildCategorySubsectionList(it, FilterByType.DEVICE),
                    buildCategorySubsectionList(it, FilterByType.USER)
                )
            )
        }
        // This runs even when no categories were added, so the spinner is still hidden and the
        // view gets the current list.
        showFilterEnhancementList()
    }

    /**
     * Each filter type reads a fixed subsection name from the category. A missing subsection or
     * null options give an empty chip list, so callers never get null.
     */
    private fun buildCategorySubsectionList(category: ActivityFilterCategory, filterByType: FilterByType): List<FilterChip> {
        val subsectionName = when (filterByType) {
            FilterByType.DEVICE -> "globalDeviceIds"
            FilterByType.USER -> "users"
            FilterByType.EVENT -> "evtTypes"
        }
        val subsection = category.subsections.find { it.name == subsectionName } ?: return emptyList()
        return subsection.filterOptions?.map {
                FilterChip(
                    filterId = it.id,
                    chipTitle = it.description,
                    filterByType = filterByType
                )
            } ?: emptyList()
    }

    /**
     * A specified range is saved only if either Date differs from the stored one. Choosing recent
     * activity removes a stored range. In v2 mode the category list is always saved and counts as
     * a change.
     */
    override fun filtersApplyClicked() {
        var isDataChanged = false
        if (selectedTimeFrameFilter == ActivityHistoryTimeFrameFilterEnum.SpecifiedDateRange) {
            if (!(filtersProvider.getStartDate() == startDate) || !(filtersProvider.getEndDate() == endDate)) {
                filtersProvider.saveDateRange(startDate, endDate)
                isDataChanged = true
            }
        } else if (filtersProvider.getDateRange() != null) {
            filtersProvider.clearDateRange()
            isDataChanged = true
        }

        val filterIds = HashSet<Int>()

        if (isActivityFilterV2) {
            filtersProvider.saveFilterEnhancementList(filtersList)
            isDataChanged = true
        } else {
            filterIds.addAll(eventFilterAdapterItems.filter { it.checked }.map { it.id })

        }

        // In v2 mode filterIds stays empty, so this compares an empty set with the stored event
        // types and saves it if they differ.
        if (filterIds != filtersProvider.getEventTypes()) {
            filtersProvider.saveEventTypes(filterIds)
            isDataChanged = true
        }

        // Dropping the cached history response makes the history screen fetch again with the new
        // filters.
        if(isDataChanged) mAlarmApplication.clearCachedResponse(eventHistoryCacheHelper.provideCacheKey())

        view?.finishFragment()
    }

    /**
     * This resets only the in-memory state and the view; nothing is saved until apply is pressed.
     */
    override fun filtersClearClicked() {
        selectedTimeFrameFilter = ActivityHistoryTimeFrameFilterEnum.RecentActivity
        view?.updateSelectedTimeFrameFilter(selectedTimeFrameFilter)

        if (!isActivityFilterV2) {
            selectAllEventsFilter()
        }

        clearAllChips()
        view?.setClearButtonEnabled(shouldEnableClearButton())
    }

    /**
     * The all-events entry is set unchecked first, so the toggle in eventFilterChecked turns it on
     * and takes the id 0 branch, which clears every other item. If there is no id 0 entry, nothing
     * happens.
     */
    private fun selectAllEventsFilter() {
        eventFilterAdapterItems.indexOfFirst { it.id == 0 }.takeIf { it >= 0 }?.let {
            eventFilterAdapterItems[it].checked = false
            eventFilterChecked(eventFilterAdapterItems[it].id)
        }
    }

    /**
     * The history cache is dropped and the screen closes without saving anything from here.
     */
    override fun filtersChangedFromDifferentContext() {
        mAlarmApplication.clearCachedResponse(eventHistoryCacheHelper.provideCacheKey())
        view?.finishFragment()
    }

    /**
     * The chip's checked state is held in its FilterChip, so only the clear button needs
     * refreshing.
     */
    override fun onChipChecked(chipId: Int) {
        view?.setClearButtonEnabled(shouldEnableClearButton())
    }

    /**
     * The flag is read again on every access, not stored.
     */
    val isActivityFilterV2: Boolean
        get() = Utils.isActivityFiltersV2Enabled()

    /**
     * The helpers are passed in lazy wrappers, so building the client does not create them.
     */
    override fun createClient(): ActivityHistoryClientImpl {
        return ActivityHistoryClientImpl(
            mAlarmApplication,
            mRequestProcessor,
            this,
            lazy { eventHistoryCacheHelper },
            lazy { eventHistoryFiltersCacheHelper }
        )
    }

    /**
     * The button is enabled by a non-recent time frame, by any checked legacy item other than
     * all-events, or by any selected v2 chip.
     */
    private fun shouldEnableClearButton(): Boolean {
        val timeFrameFilterApplied = selectedTimeFrameFilter != ActivityHistoryTimeFrameFilterEnum.RecentActivity
        val hasSelectedEventChips = eventFilterAdapterItems.any { it.checked && it.id != 0 }
        val eventEnhancementFilterApplied = filtersList.areFiltersSelected()

        return timeFrameFilterApplied || hasSelectedEventChips || eventEnhancementFilterApplied
    }

    /**
     * Categories are also collapsed, along with unchecking every chip of each type.
     */
    private fun clearAllChips() {
        filtersList.forEach {
            it.isExpanded = false
            it.devicesList.uncheckAll()
            it.usersList.uncheckAll()
            it.eventsFilterList.uncheckAll()
        }
    }

    private fun List<FilterChip>.uncheckAll() {
        forEach { it.isChecked = false }
    }

    /**
     * The list goes to the view before the spinner is hidden.
     */
    private fun showFilterEnhancementList() {
        view?.updateFiltersList(filtersList)
        view?.showEventFiltersLoadingSpinner(false)
    }

}
