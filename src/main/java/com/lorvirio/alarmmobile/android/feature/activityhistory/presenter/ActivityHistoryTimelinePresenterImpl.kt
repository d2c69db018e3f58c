/*
 * Drives the activity-history timeline. It fetches event history through the client or reuses a
 * cached response, turns each day and time group into flexible adapter items, and hands them to
 * the view. Responses arrive through onUpdate, which sends each one by type to a handler that
 * rebuilds or extends eventAdapterItems, the list the view mirrors. Paging relies on anchors
 * (lastEventItem, firstEventItem, latestDateHeader): makeRequest overwrites them before a request,
 * and onRequestFailed restores them from the temp copies. The client is registered as a delegate
 * in onResume and unregistered in onPause.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.presenter

import android.content.Intent
import android.os.Bundle

import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.businessobject.TimelineActionSheetParams
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryLoadDirection
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryVideoSettings
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.SavedFiltersProvider
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.TimelineEventViewParams
import com.lorvirio.alarmmobile.android.feature.activityhistory.client.ActivityHistoryClient
import com.lorvirio.alarmmobile.android.feature.activityhistory.client.ActivityHistoryClientImpl
import com.lorvirio.alarmmobile.android.feature.activityhistory.dependencyprovider.ActivityHistoryPresenterDependencyProvider
import com.lorvirio.alarmmobile.android.feature.activityhistory.helper.EventHistoryCacheHelper
import com.lorvirio.alarmmobile.android.feature.activityhistory.helper.EventHistoryFiltersCacheHelper
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.ActivityDailySummaryHelper
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.ActivityHistoryStrings
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.ActivityHistoryTimelineView
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.ActivityInlineVideoClipHelper
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items.TimelineCancelableEventItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items.TimelineDailySummaryItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items.TimelineDateHeaderItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items.TimelineMultipleEventsItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items.TimelineNoActivityItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items.TimelineSingleEventItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items.VideoTimelineDateHeaderItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.ActivityFlags
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventHistoryDayItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventHistoryRequestParams
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventRequestSourceEnum
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryFiltersResponse
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2AdditionalRequest
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2AdditionalResponse
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2Response
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.QuickFilterListResponse
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.TimeGroupItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.isDefaultFilterSelected
import com.lorvirio.alarmmobile.android.feature.activityhistory.lastEventItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.firstEventItem
import com.lorvirio.alarmmobile.android.feature.activityhistory.extractTime
import com.lorvirio.alarmmobile.android.feature.activityhistory.reverseHistoryDays
import com.lorvirio.alarmmobile.android.feature.activityhistory.buildThumbnailUrl
import com.lorvirio.alarmmobile.android.feature.activityhistory.getDefaultLoadingDatePast
import com.lorvirio.alarmmobile.android.feature.activityhistory.getClosestItemPosition
import com.lorvirio.alarmmobile.android.feature.commandtimeout.businessobject.CancelableCommandStatusEnum
import com.lorvirio.alarmmobile.android.feature.commandtimeout.webservice.response.GetCancelCommandResponse
import com.lorvirio.alarmmobile.android.feature.dailysummary.permission.DailySummaryPermissionChecker
import com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject.ImageSensorEventStatusEnum
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.ImageSensorUploadResponse
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.ViewFootageFromSdReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.ViewSvrClipsReadPermissionChecker
import com.lorvirio.alarmmobile.android.permission.EventHistoryPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.GetCloudRecordingDevicesPermissionChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.webservice.listener.UrlBuilder
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import eu.davidea.flexibleadapter.items.IFlexible

import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Serves both the plain timeline and the video screen. The isInVideoScreen flag of videoSettings
 * decides which filters load, which header items are built and whether paging can go upward. With
 * default arguments, callers pass only the application, the video settings and the filters
 * provider.
 */
class ActivityHistoryTimelinePresenterImpl(
    application: AlarmApplication,
    private val videoSettings: ActivityHistoryVideoSettings?,
    private val filtersProvider: SavedFiltersProvider,
    dependencyProvider: ActivityHistoryPresenterDependencyProvider = ActivityHistoryPresenterDependencyProvider(),
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<ActivityHistoryTimelineView, ActivityHistoryClient>(application, msaManager, requestProcessor), ActivityHistoryTimelinePresenter, SelectableEventHistoryTimelinePresenter {
    /**
     * These are lazy, so the dependency provider is asked only on first use; the strings need the
     * base class's application context.
     */
    private val activityStrings: ActivityHistoryStrings by lazy { dependencyProvider.provideActivityStrings(mAlarmApplication.context) }
    private val urlBuilder: UrlBuilder by lazy { dependencyProvider.provideUrlBuilder() }
    /**
     * The key from this helper names the cached event-history response. loadHistoryEvents reads
     * it, and several paths clear it to force the next load to come from the network.
     */
    private val eventHistoryCacheHelper: EventHistoryCacheHelper by lazy { dependencyProvider.provideEventHistoryCacheHelper() }
    private val eventHistoryFiltersCacheHelper: EventHistoryFiltersCacheHelper by lazy { dependencyProvider.provideEventHistoryFiltersCacheHelper() }
    /**
     * Both helpers are owned here: they are linked to the view in onViewCreated, paused in onPause
     * and destroyed in onDestroyView.
     */
    private val inlineVideoClipHelper: ActivityInlineVideoClipHelper = ActivityInlineVideoClipHelper()
    private val dailySummaryHelper: ActivityDailySummaryHelper = ActivityDailySummaryHelper()

    /**
     * Computed once at construction and true if any one of the three video permission checks
     * passes. It goes into eventViewParams and into each cancelable event item.
     */
    private val hasContinuousRecordingOrSvr: Boolean = mMsaManager.hasSufficientPermissions(ViewSvrClipsReadPermissionChecker()) || mMsaManager.hasSufficientPermissions(
        GetCloudRecordingDevicesPermissionChecker()
    ) || mMsaManager.hasSufficientPermissions(ViewFootageFromSdReadPermissionChecker())

    /**
     * One instance is shared by every single- and multiple-event item that processHistoryDaysList
     * builds. The fourth argument is true on phones, or on tablets when bottom navigation is
     * active.
     */
    private val eventViewParams = TimelineEventViewParams(
        this,
        videoSettings?.isInVideoScreen ?: false,
        inlineVideoClipHelper,
        !mAlarmApplication.isTablet || Utils.isBottomNavActive(),
        false,
        hasContinuousRecordingOrSvr
    )

    /**
     * This is the downward paging anchor: its date ends the next downward request's window and its
     * id becomes that request's lastEventId.
     */
    private var lastEventItem: EventHistoryItem? = null
    /**
     * The temp copies hold the anchors as they were before makeRequest overwrote them, so
     * onRequestFailed can put them back.
     */
    private var tempLastEventItem: EventHistoryItem? = null
    /**
     * This is the upward paging anchor, used only by video-screen requests that load events
     * upward.
     */
    private var firstEventItem: EventHistoryItem? = null

    /**
     * Holds the day of the last header added by a downward page. processHistoryDaysList compares
     * it with the next page's first day to avoid repeating a header.
     */
    private var latestDateHeader: Date? = null
    private var tempLatestDateHeader: Date? = null
    /**
     * Set by onDestroyView(Boolean) and read in shouldClearCacheForGetEventHistoryV2Response.
     */
    private var isFirstItemCompletelyVisible = false

    /**
     * The items the view currently shows, in display order. Upward pages are inserted at the front
     * and downward pages are appended.
     */
    private val eventAdapterItems: MutableList<IFlexible<*>> = mutableListOf()
    /**
     * Guards the one-shot thumbnail retry in onThumbnailLoadComplete: false means the next failed
     * thumbnail may trigger a reload.
     */
    private var tokenRefreshed = AtomicBoolean(false)
    /**
     * True while the reload started by a failed thumbnail is pending, so that load's success does
     * not re-arm tokenRefreshed.
     */
    private var retryingThumbnails = false
    /**
     * Fetched only while null, then kept across reloads unless doRefreshCalled is asked to reset
     * it. The action sheet falls back to a default ActivityFlags while it is null.
     */
    private var activityFlags: ActivityFlags? = null
    /**
     * Set after any failed request and passed to the view with the next successful list, then
     * cleared.
     */
    private var refreshAdapter = false
    /**
     * Time in milliseconds of the last main history request. 0 means no request was made, and in
     * that case the cache is never cleared on view creation.
     */
    private var lastGetEventHistoryV2RequestTime: Long = 0

    override fun onViewCreated() {
        super.onViewCreated()

        // link the view with the helpers
        view?.initInlineVideoClipHelper(inlineVideoClipHelper)
        view?.initDailySummaryHelper(dailySummaryHelper)

        // The video screen first makes sure event-type filters exist and then loads events. The
        // plain timeline loads events and quick filters directly.
        if (videoSettings?.isInVideoScreen == true) {
            loadHistoryFilters()
        } else {
            // The threshold is one minute before now. Example: a request made 90 seconds ago falls
            // before it, so if the first item was fully visible, the cached response is dropped
            // and loadHistoryEvents goes to the network. A request made 30 seconds ago keeps the
            // cache.
            if (shouldClearCacheForGetEventHistoryV2Response(lastGetEventHistoryV2RequestTime, System.currentTimeMillis() - 60 * 1000) == true) {
                mAlarmApplication.clearCachedResponse(eventHistoryCacheHelper.provideCacheKey())
            }
            loadHistoryEvents()
            loadQuickFilterList()
        }
    }

    private fun loadHistoryFilters() {
        // If event types are already saved, the filters are known and events load at once;
        // otherwise the filters come from the cache or a request.
        if (filtersProvider.getEventTypes().isNullOrEmpty()) {
            val cachedResponse = mAlarmApplication.getCachedResponse(eventHistoryFiltersCacheHelper.provideCacheKey())
            if (cachedResponse == null) {
                view?.showMainLoadingSpinner(true)
                // The response comes back through onUpdate to handleEventHistoryFiltersResponse,
                // which then calls loadHistoryEvents.
                client?.doGetEventHistoryFiltersRequest(videoSettings?.isInVideoScreen == true)
            } else {
                handleEventHistoryFiltersResponse(cachedResponse)
            }
        } else {
            loadHistoryEvents()
        }
    }

    private fun loadHistoryEvents() {
        val cachedResponse = mAlarmApplication.getCachedResponse(eventHistoryCacheHelper.provideCacheKey())
        // There are three cases. With no cache, a network load starts. With a cache and items
        // already built, those items are just shown again. With a cache but no items, the items
        // are rebuilt from the cached response.
        when {
            cachedResponse == null -> {
                view?.showMainLoadingSpinner(true)
                // In the video screen, the first load is limited to the span's start and end;
                // otherwise makeRequest picks the dates from the filters.
                if (videoSettings != null) {
                    makeEventHistoryRequest(Date(videoSettings.eventsSpan.getStartTime()), Date(videoSettings.eventsSpan.getEndTime()))
                } else {
                    makeEventHistoryRequest()
                }
            }
            eventAdapterItems.isNotEmpty() -> {
                view?.showMainLoadingSpinner(false)
                view?.showEventItems(eventAdapterItems, isDefaultFilterSelected(filtersProvider))
            }
            else -> {
                handleEventHistoryV2Response(cachedResponse)
            }
        }
    }

    private fun loadQuickFilterList() {
        // The response to this request is only logged in onUpdate.
        client?.doQuickFilterListRequest()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with unregisterFromDelegates in onPause, and the two calls must stay balanced.
        client?.registerAsDelegate()
    }

    override fun onPause() {
        super.onPause()
        client?.unregisterFromDelegates()
        // Inline clips and the daily summary stop whenever the screen is paused.
        inlineVideoClipHelper.stopPlayingInlineVideoClip()
        dailySummaryHelper.playOrPauseDailySummary(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        inlineVideoClipHelper.destroy()
        dailySummaryHelper.destroy()
    }

    /**
     * clearEvents empties the list and shows the empty list at once. resetActivityFlags makes the
     * next load fetch flags again, because makeEventHistoryRequest asks for them only while
     * activityFlags is null.
     */
    override fun doRefreshCalled(clearEvents: Boolean, resetActivityFlags: Boolean) {
        if (clearEvents) {
            eventAdapterItems.clear()
            view?.showEventItems(eventAdapterItems, isDefaultFilterSelected(filtersProvider))
        }
        view?.showMainLoadingSpinner(true)

        if (resetActivityFlags) {
            activityFlags = null
        }
        doRefreshCalled()
    }

    /**
     * Always a full reload from the top, since makeEventHistoryRequest resets the paging anchors.
     */
    override fun doRefreshCalled() {
        inlineVideoClipHelper.stopPlayingInlineVideoClip()
        dailySummaryHelper.playOrPauseDailySummary(false)
        makeEventHistoryRequest()
    }

    /**
     * Single entry point for client results. The bundle matters only for the additional-events
     * response, where it carries the load direction.
     */
    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        when (response) {
            is GetEventHistoryV2Response -> handleEventHistoryV2Response(response)
            is GetEventHistoryV2AdditionalResponse -> handleEventHistoryAdditionalResponse(response, bundle)
            is ImageSensorUploadResponse -> handleImageSensorUploadResponse(response)
            is GetEventHistoryFiltersResponse -> handleEventHistoryFiltersResponse(response)
            is GetCancelCommandResponse -> handleCancelCommandResponse(response)
            is QuickFilterListResponse -> BaseLogger.d(response.toString())
        }
    }

    private fun handleCancelCommandResponse(response: GetCancelCommandResponse) {
        // Looks up the cancelable item by event id. If none matches, the list is unchanged, but a
        // failed response still shows the dialog.
        val item = eventAdapterItems.filterIsInstance<TimelineCancelableEventItem>()
            .firstOrNull { it.eventHistoryItem.eventId == response.eventId }

        item?.eventHistoryItem?.commandStatus = if (response.isSuccess) CancelableCommandStatusEnum.CANCELED else CancelableCommandStatusEnum.FAILED
        // The item is redrawn only when it has a position; otherwise only its model changes.
        item?.position?.let { view?.updateEventItem(it) }

        if (!response.isSuccess) {
            view?.showCancelCommandFailedDialog()
        }
    }

    private fun handleImageSensorUploadResponse(response: ImageSensorUploadResponse) {
        // Status 0 shows its message and reloads without clearing the list. Status 3 only shows
        // its message, and any other value is ignored.
        when (response.imageSensorEventStatus) {
            0 -> {
                view?.showImageUploadSnackbar(ImageSensorEventStatusEnum.getAssociatedStringRes(0))
                doRefreshCalled(false, false)
            }
            3 -> view?.showImageUploadSnackbar(ImageSensorEventStatusEnum.getAssociatedStringRes(3))
        }
    }

    /**
     * Replaces the whole list. Spinners and the video filter button are reset, eventAdapterItems
     * is cleared, and then one of three outcomes follows: an error, an empty result, or rebuilt
     * items.
     */
    private fun handleEventHistoryV2Response(response: GetEventHistoryV2Response) {
        view?.showMainLoadingSpinner(false)
        view?.clearRefreshingSpinner()
        view?.hideVideoFilterButton()
        eventAdapterItems.clear()
        when {
            !response.isSuccess -> view?.showError(activityStrings.getErrorLoadingEvents())
            response.historyDays.isEmpty() -> {
                view?.showError(activityStrings.getNoEventItems())
                // On the video screen the filter button is shown again for an empty result, with
                // the active glyph when the filters differ from the default.
                if (videoSettings?.isInVideoScreen == true) {
                    view?.showVideoFilterButton(getFilterIconGlyph())
                }
            }
            else -> {
                view?.onTimelineHistoryEventsLoaded(response.historyDays)
                processHistoryDaysList(response.historyDays, eventAdapterItems)
                // refreshAdapter is consumed here: if an earlier failure set it to true, it is
                // passed once and then reset.
                view?.showEventItems(eventAdapterItems, isDefaultFilterSelected(filtersProvider), refreshAdapter)

                refreshAdapter = false
                // Sets the anchors for the next page in each direction from this fresh list.
                lastEventItem = response.lastEventItem()
                firstEventItem = response.firstEventItem()

                // Re-arm the single cache-clearing retry in onThumbnailLoadComplete, unless this
                // load is that retry.
                if (!retryingThumbnails) {
                    tokenRefreshed.set(false)
                }
                retryingThumbnails = false
                // Flags are taken only from the first response that supplies them, matching the
                // fetchActivityFlags rule in makeEventHistoryRequest.
                if (activityFlags == null) {
                    activityFlags = response.activityFlags
                }
                view?.recreateScrubberHistoryLink()
            }
        }
        // The anchors now match the list, so a later failure has nothing older to restore.
        tempLastEventItem = lastEventItem
        tempLatestDateHeader = latestDateHeader
    }

    private fun handleEventHistoryAdditionalResponse(response: GetEventHistoryV2AdditionalResponse, bundle: Bundle?) {
        // The bundle's OLDEST_FIRST flag decides the direction: true means upward, while false or
        // a missing bundle means downward.
        val loadDirection = if (bundle?.getBoolean("OLDEST_FIRST") == true) ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionUp else ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionDown
        val loadedEvents = arrayListOf<IFlexible<*>>()
        when {
            // On failure the upward-loading flag is cleared, so that onScrolled can try again.
            !response.isSuccess -> {
                view?.showError(activityStrings.getErrorLoadingEvents())
                onFinishedLoadingAdditionalEventsUp()
            }
            response.historyDays.isNotEmpty() -> {
                // Going down, the page's last event becomes the next downward anchor; going up, it
                // becomes firstEventItem.
                if (loadDirection is ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionDown) {
                    lastEventItem = response.lastEventItem()
                } else {
                    firstEventItem = response.lastEventItem()
                }
                // Upward pages arrive oldest-first, so their days are reversed to the list's order
                // before items are built.
                val orderedList = when (loadDirection) {
                    is ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionDown -> response.historyDays
                    is ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionUp -> reverseHistoryDays(response.historyDays)
                }
                processHistoryDaysList(orderedList, loadedEvents, loadDirection)
                // Only matters going up: it is true when the current first item and the last
                // loaded item fall on the same day. Example: loaded items ending at 09:00 and a
                // list starting at 18:00 on that same date give true.
                val continuousDate = when (loadDirection) {
                    is ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionDown -> false
                    is ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionUp -> eventAdapterItems.isNotEmpty() &&
                            AlarmDateUtils.sameDay(Date(eventAdapterItems.first().extractTime()), Date(loadedEvents.last().extractTime()))
                }

                // The view receives the page before it is merged into eventAdapterItems.
                view?.showAdditionalEventItems(loadedEvents, isDefaultFilterSelected(filtersProvider), refreshAdapter, loadDirection, continuousDate)
                view?.onTimelineHistoryAdditionalEventsLoaded(orderedList)

                refreshAdapter = false
                when (loadDirection) {
                    is ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionDown -> eventAdapterItems.addAll(loadedEvents)
                    is ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionUp -> {
                        // The page is inserted at index 0 to keep display order, and then the
                        // upward in-flight flag is cleared.
                        eventAdapterItems.addAll(index = 0, elements = loadedEvents)
                        onFinishedLoadingAdditionalEventsUp()
                    }
                }
            }
            else -> {
                // An empty page leaves the anchors unchanged and tells the view that the end in
                // that direction has been reached.
                onFinishedLoadingAdditionalEventsUp()
                onEndOfAdditionalResults(loadDirection)
            }
        }
        // The anchors now match the list, so a later failure has nothing older to restore.
        tempLastEventItem = lastEventItem
        tempLatestDateHeader = latestDateHeader
    }

    /**
     * Reaching the top stops further upward loads through canLoadEventsUp and turns
     * pull-to-refresh back on, which onVideoDateSelected had turned off.
     */
    fun onEndOfAdditionalResults(loadDirection: ActivityHistoryLoadDirection) {
        view?.showEndOfResults(loadDirection)
        if (loadDirection is ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionUp) {
            videoSettings?.canLoadEventsUp = false
            onFinishedLoadingAdditionalEventsUp()
            view?.enablePullToRefresh()
        }
    }

    /**
     * Clears the in-flight flag set by onScrolled; until it is cleared, onScrolled starts no new
     * upward load.
     */
    fun onFinishedLoadingAdditionalEventsUp() {
        videoSettings?.isLoadingAdditionalResultsUp = false
    }

    private fun handleEventHistoryFiltersResponse(response: GetEventHistoryFiltersResponse) {
        // A null or empty filter list leaves the saved types untouched but still moves on to
        // loadHistoryEvents.
        response.filterList?.takeIf { it.isNotEmpty() }?.run {
            // Keeps every returned id except the excluded ones: ids 1, 2 and 3 with 2 excluded
            // save {1, 3}. The events cache is then cleared, so the next load uses the new types.
            val filters = hashSetOf<Int>().apply {
                response.filterList?.forEach { filter ->
                    if (!filtersProvider.getExcludedFilterIds().contains(filter.eventFilterId)) {
                        this.add(filter.eventFilterId)
                    }
                }
            }
            filtersProvider.saveEventTypes(filters)
            mAlarmApplication.clearCachedResponse(eventHistoryCacheHelper.provideCacheKey())
        }
        loadHistoryEvents()
    }

    override fun onLoadMore(position: Int?, loadingDirection: ActivityHistoryLoadDirection) {
        // A null position, or a position of 1 or more, requests a page; position 0 counts as the
        // end. Example: onScrolled passing a first visible position of 0 shows end-of-results and,
        // going up, stops upward loading.
        if (position == null || position >= 1) {
            makeAdditionalEventHistoryRequest(loadingDirection)
        } else {
            onEndOfAdditionalResults(loadingDirection)
        }
    }

    private fun getFilterIconGlyph(): Int {
        return if (!isDefaultFilterSelected(filtersProvider)) {
            GlyphConstants.FILTER_ACTIVE
        } else {
            GlyphConstants.FILTER
        }
    }

    private fun processHistoryDaysList(list: List<EventHistoryDayItem>, adapterItems: MutableList<IFlexible<*>>, direction: ActivityHistoryLoadDirection = ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionDown) {
        // The header is skipped only for the page's first day, and only when it matches the last
        // header already shown. Example: page one ended on Monday and page two starts with Monday
        // events, so those events are appended under the existing header.
        var skipHeader = latestDateHeader?.let { AlarmDateUtils.sameDay(it, list.first().dateParsed) } == true
        // Only the first header built gets true, and only on a fresh list or an upward page; after
        // that it is reset to false.
        var loadedDeviceActivityBars = if (latestDateHeader == null || direction is ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionUp) {
            true
        } else {
            false
        }

        // Only downward pages move latestDateHeader, to the page's last day; upward pages leave it
        // unchanged.
        if (direction is ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionDown) {
            latestDateHeader = list.last().dateParsed
        }

        list.forEach { historyDay ->
            if (!skipHeader) {
                val dateHeaderItem = if (videoSettings?.isInVideoScreen == true) {
                    VideoTimelineDateHeaderItem(historyDay.dateParsed, this, loadedDeviceActivityBars, getFilterIconGlyph())
                } else {
                    TimelineDateHeaderItem(historyDay.dateParsed, this, loadedDeviceActivityBars)
                }

                adapterItems.add(dateHeaderItem)
                initDailySummary(dateHeaderItem.headerDate, adapterItems, historyDay)
                loadedDeviceActivityBars = false
            }

            // A day with no time groups, or a time group with no events, each becomes a
            // no-activity row.
            if (historyDay.timeGroups.isEmpty()) {
                adapterItems.add(TimelineNoActivityItem(historyDay.date))
            } else {
                historyDay.timeGroups.forEach { timeGroup ->
                    if (timeGroup.events.isEmpty()) {
                        adapterItems.add(TimelineNoActivityItem(timeGroup.startTime, timeGroup))
                    } else if (timeGroup.events.size == 1) {
                        val event = timeGroup.events[0]
                        // Non-cancelable events get a thumbnail and the shared view params. Any
                        // other command status becomes a cancelable item, whose result is handled
                        // in handleCancelCommandResponse.
                        val singleEventItem = if (event.commandStatus == CancelableCommandStatusEnum.NOT_CANCELABLE) {
                            val thumbnailUrl = event.buildThumbnailUrl(mAlarmApplication, mMsaManager, urlBuilder)
                            TimelineSingleEventItem(event, thumbnailUrl, eventViewParams)
                        } else {
                            TimelineCancelableEventItem(event, this, hasContinuousRecordingOrSvr)
                        }
                        adapterItems.add(singleEventItem)
                    } else {
                        // Groups of two or more events get a thumbnail map, and they start
                        // expanded or collapsed according to the saved expand-all state.
                        val urlsMap = timeGroup.buildThumbnailUrlsMap()
                        adapterItems.add(TimelineMultipleEventsItem(timeGroup, urlsMap, areItemsExpanded(), eventViewParams))
                    }
                }
            }
            skipHeader = false
        }
    }

    private fun initDailySummary(date: Date, adapterItems: MutableList<IFlexible<*>>, dayItem: EventHistoryDayItem) {
        // The summary goes right after its date header, but only with permission and outside the
        // video screen; daysAgo is counted from that header's date.
        val hasDailySummaryPermission = hasSufficientPermissions(DailySummaryPermissionChecker())
        // Do not show daily summary item if video screen is active
        if (hasDailySummaryPermission && videoSettings?.isInVideoScreen != true) {
            val daysAgo = AlarmDateUtils.getDaysAgo(date)
            adapterItems.add(TimelineDailySummaryItem(daysAgo, dayItem.activityBar, dailySummaryHelper))
        }
    }

    /**
     * Keeps the events' order and skips events with no thumbnail. Example: three events where the
     * second has no URL give a map of the first and third ids.
     */
    private fun TimeGroupItem.buildThumbnailUrlsMap(): LinkedHashMap<Long, ImageUrl> =
        events.fold(LinkedHashMap()) { acc, timeGroupEventItem ->
            val thumbnailUrl = timeGroupEventItem.buildThumbnailUrl(mAlarmApplication, mMsaManager, urlBuilder)
            if (thumbnailUrl != null) {
                acc[timeGroupEventItem.eventId] = thumbnailUrl
            }
            acc
        }

    /**
     * Builds the request parameters and passes them to the supplied client call, so every
     * event-history request shares the same date and filter logic.
     */
    private fun makeRequest(
        function: (EventHistoryRequestParams) -> Unit,
        lastEventItem: EventHistoryItem? = null,
        latestDateHeader: Date? = null,
        fetchActivityFlags: Boolean = false,
        startDate: Date? = null,
        endDate: Date? = null,
        direction: ActivityHistoryLoadDirection = ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionDown
    ) {
        // Only downward and first loads move the anchors, and the old ones are saved first so
        // onRequestFailed can restore them. Upward loads leave lastEventItem and latestDateHeader
        // as they are.
        if (direction is ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionDown) {
            tempLastEventItem = this.lastEventItem
            tempLatestDateHeader = this.latestDateHeader

            this.lastEventItem = lastEventItem
            this.latestDateHeader = latestDateHeader
        }
        // The end date comes from the argument, else the anchor event's date, else the filter's
        // end, else now. The start date comes from the argument, else the filter's start, else a
        // default span before the end.
        val endDateToUse = endDate ?: lastEventItem?.eventDateParsed ?: filtersProvider.getEndDate() ?: Date()
        val startDateToUse = startDate ?: filtersProvider.getStartDate() ?: endDateToUse.getDefaultLoadingDatePast()
        val eventTypes = filtersProvider.getEventTypes()
        // With no saved event types, the request carries a single filter id of 0.
        val filterIds = if (eventTypes.isNullOrEmpty()) hashSetOf(0) else eventTypes
        val eventRequestParams = EventHistoryRequestParams(
            mAlarmApplication.selectedCustomerId,
            startDate = startDateToUse,
            endDate = endDateToUse,
            eventTypeFilters = filterIds,
            globalDeviceFilters = filtersProvider.getDeviceTypes(),
            userFilters = filtersProvider.getUserTypes(),
            eventRequestSource = EventRequestSourceEnum.EVENT_HISTORY,
            includeFlags = fetchActivityFlags,
            orderByOldestFirst = direction is ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionUp,
            lastEventId = lastEventItem?.eventId
        )
        function.invoke(eventRequestParams)
    }

    private fun makeEventHistoryRequest(startDate: Date? = null, endDate: Date? = null) {
        // Without history permission nothing is sent, and lastGetEventHistoryV2RequestTime keeps
        // its old value.
        val hasPermissions = mMsaManager.hasSufficientPermissions(EventHistoryPermissionsChecker())
        if (hasPermissions) {
            client?.let {
                // With no anchor and a null header, paging resets, so the rebuilt list starts with
                // a fresh header. Flags are requested only while none are stored.
                makeRequest(
                    { params -> it.doGetEventHistoryV2Request(params) },
                    latestDateHeader = null,
                    fetchActivityFlags = activityFlags == null,
                    startDate = startDate,
                    endDate = endDate
                )
            }
            lastGetEventHistoryV2RequestTime = System.currentTimeMillis()
        } else {
            BaseLogger.d("Selected customer = ${mMsaManager.getSelectedCustomerId()} doesn't have History permission")
        }
    }

    private fun makeAdditionalEventHistoryRequest(direction: ActivityHistoryLoadDirection) {
        // The video screen pages in both directions with explicit date windows; the plain timeline
        // pages only downward, with dates chosen by makeRequest.
        if (videoSettings?.isInVideoScreen == true) {
            client?.let {
                val mRequestFunction: (EventHistoryRequestParams) -> Unit = { params -> it.doGetEventHistoryV2AdditionalRequest(params) }
                // Down: the window ends at the last event's date and starts at the filter's start,
                // else a default span before that date. Up: the window starts at the first event's
                // date and ends at the filter's end, else now.
                when (direction) {
                    is ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionDown -> makeRequest(
                        mRequestFunction,
                        lastEventItem = lastEventItem,
                        latestDateHeader = latestDateHeader,
                        fetchActivityFlags = false,
                        startDate = filtersProvider.getStartDate()
                            ?: lastEventItem?.eventDateParsed?.getDefaultLoadingDatePast(),
                        endDate = lastEventItem?.eventDateParsed
                    )
                    is ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionUp -> makeRequest(
                        mRequestFunction,
                        lastEventItem = firstEventItem,
                        latestDateHeader = latestDateHeader,
                        fetchActivityFlags = false,
                        startDate = firstEventItem?.eventDateParsed,
                        endDate = filtersProvider.getEndDate() ?: Date(),
                        direction = ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionUp
                    )
                }
            }
        } else {
            client?.let {
                makeRequest(
                    { params -> it.doGetEventHistoryV2AdditionalRequest(params) },
                    lastEventItem = lastEventItem,
                    latestDateHeader = latestDateHeader
                )
            }
        }
    }

    /**
     * This presenter is passed as the listener, so results come back through onUpdate and
     * onRequestFailed; the cache helpers are handed over lazily.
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
     * On the video screen a tap is forwarded to the view; otherwise an action sheet opens with the
     * stored flags or defaults.
     */
    override fun showActionSheet(eventHistoryItem: EventHistoryItem, url: ImageUrl?) {
        if (videoSettings?.isInVideoScreen == true) {
            view?.onTimelineHistoryEventClicked(eventHistoryItem)
        } else {
            view?.showActionSheet(
                TimelineActionSheetParams(
                    eventHistoryItem,
                    url,
                    activityFlags ?: ActivityFlags()
                )
            )
        }
    }

    override fun expandCollapseAll() {
        // Toggles against the saved state. If items are not all expanded, multi-event items
        // expand; otherwise they collapse, and daily summaries collapse too. The new state is
        // saved, so items built later follow it.
        var needsToCollapse = filtersProvider.getAllItemsExpanded() != true
        eventAdapterItems.forEach { iFlexible ->
            when (iFlexible) {
                is TimelineMultipleEventsItem -> iFlexible.expanded = needsToCollapse
                is TimelineDailySummaryItem -> if (!needsToCollapse) iFlexible.isExpanded = false
            }
        }
        this.filtersProvider.setAllItemsExpanded(needsToCollapse)

        inlineVideoClipHelper.stopPlayingInlineVideoClip()
        view?.updateEventItems(eventAdapterItems)
    }

    override fun areItemsExpanded(): Boolean {
        return filtersProvider.getAllItemsExpanded() == true
    }

    override fun onThumbnailLoadComplete(success: Boolean) {
        // compareAndSet lets only the first failed thumbnail after a successful load clear the
        // cache and reload. Further failures are ignored until handleEventHistoryV2Response resets
        // the flag after a load that is not the retry itself.
        if (!success && tokenRefreshed.compareAndSet(false, true)) {
            // Marks the coming reload as the retry, so its success does not re-arm tokenRefreshed.
            // The cache is cleared so a later loadHistoryEvents does not reuse the old response.
            retryingThumbnails = true
            mAlarmApplication.clearCachedResponse(eventHistoryCacheHelper.provideCacheKey())
            doRefreshCalled(true, false)
        }
    }


    /**
     * This callback and onDialogFinished only forward to the daily summary helper.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        dailySummaryHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        dailySummaryHelper.onDialogFinished(requestCode, resultCode, data)
    }

    /**
     * Any failed request restores the anchors saved by makeRequest and makes the next successful
     * list refresh the adapter. Only failed additional loads bring back the load-more control.
     */
    override fun <T : BaseRequest<*>> onRequestFailed(request: T, exception: HttpException?) {
        super.onRequestFailed(request, exception)
        lastEventItem = tempLastEventItem
        latestDateHeader = tempLatestDateHeader

        view?.clearRefreshingSpinner()
        refreshAdapter = true
        if (request is GetEventHistoryV2AdditionalRequest) {
            view?.showLoadMore()
        }
    }

    /**
     * Restarts the video screen at the chosen date: the list is cleared, upward loading is
     * re-enabled, and pull-to-refresh stays off until the top is reached. Then a load starts for
     * the default span ending at that date.
     */
    override fun onVideoDateSelected(selectedDate: Date) {
        eventAdapterItems.clear()
        videoSettings?.canLoadEventsUp = true
        view?.let {
            it.disablePullToRefresh()
            it.showMainLoadingSpinner(true)
            it.showEventItems(eventAdapterItems, isDefaultFilterSelected(filtersProvider))
        }
        makeEventHistoryRequest(selectedDate.getDefaultLoadingDatePast(), selectedDate)
    }

    override fun onScrolled(firstVisiblePosition: Int, dx: Int, dy: Int) {
        // Only scrolls with dx of 0 start an upward load, and only one at a time: the flag is set
        // here and cleared by onFinishedLoadingAdditionalEventsUp.
        if (dx == 0 && videoSettings?.canLoadEventsUp == true && videoSettings.isLoadingAdditionalResultsUp == false) {
            videoSettings.isLoadingAdditionalResultsUp = true
            view?.showLoadingUp()
            onLoadMore(firstVisiblePosition, ActivityHistoryLoadDirection.ActivityHistoryLoadDirectionUp)
        }
    }

    override fun onFilterButtonClicked() {
        view?.onFilterButtonClicked()
    }

    /**
     * Scrolls to the item nearest the given time. Nothing happens on an empty list or when no
     * position is found.
     */
    override fun scrollActivityHistoryTimeline(timeInMillis: Long) {
        if (eventAdapterItems.isNotEmpty()) {
            eventAdapterItems.getClosestItemPosition(timeInMillis)?.run {
                view?.scrollRecyclerToPosition(this)
            }
        }
    }

    /**
     * This overload only records visibility at teardown; onViewCreated reads the value through
     * shouldClearCacheForGetEventHistoryV2Response.
     */
    override fun onDestroyView(isFirstItemCompletelyVisible: Boolean) {
        this.isFirstItemCompletelyVisible = isFirstItemCompletelyVisible
    }

    /**
     * Clear the cache for this request if the first item is completely visible,
     * a previous request was made and it was made before the threshold time.
     */
    fun shouldClearCacheForGetEventHistoryV2Response(lastRequestTime: Long, thresholdTime: Long): Boolean {
        return isFirstItemCompletelyVisible && lastRequestTime != 0L && lastRequestTime < thresholdTime
    }

    companion object
}
