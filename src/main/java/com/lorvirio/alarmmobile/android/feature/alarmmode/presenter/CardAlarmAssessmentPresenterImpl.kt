/*
 * Fills the alarm assessment card from a GetAlarmAssessmentInfoResponse, taken either from the
 * application cache on view creation or refresh, or from the client through onUpdate. Both paths
 * go through handleResponse into setupCardSections, which removes the card outside an alarm and
 * otherwise shows or hides the event list, thumbnails and verbal verification sections. State
 * shared with other code lives in AlarmModeHelperImpl: the activity flags, the pending uploads and
 * the isRequestScheduled flag. While uploads are pending, that flag lets only one delayed re-fetch
 * be queued at a time, and onDestroy cancels it and clears the flag.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.activityhistory.isPendingUploadEvent
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.businessobject.TimelineActionSheetParams
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryFiltersPreferencesAdapterHolder
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.SavedFiltersProvider
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.ActivityFlags
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2ActivityResponse
import com.lorvirio.alarmmobile.android.feature.alarmmode.AlarmModeHelperImpl
import com.lorvirio.alarmmobile.android.feature.alarmmode.client.AlarmAssessmentClient
import com.lorvirio.alarmmobile.android.feature.alarmmode.client.AlarmAssessmentClientImpl
import com.lorvirio.alarmmobile.android.feature.alarmmode.ui.view.CardAlarmAssessmentView
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.AlarmAssessmentInfo
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.GetAlarmAssessmentInfoResponse
import com.lorvirio.alarmmobile.android.feature.imagesensor.permission.ImageSensorReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.ViewFootageFromSdReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.ViewSvrClipsReadPermissionChecker
import com.lorvirio.alarmmobile.android.permission.GetCloudRecordingDevicesPermissionChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import java.util.concurrent.TimeUnit

class CardAlarmAssessmentPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val activityHistoryFiltersPreferencesAdapter: SavedFiltersProvider = ActivityHistoryFiltersPreferencesAdapterHolder.adapter,
) : AlarmPresenterImpl<CardAlarmAssessmentView, AlarmAssessmentClient>
(
    application,
    msaManager,
    requestProcessor,
), CardAlarmAssessmentPresenter {

    /**
     * Evaluated once, when the presenter is constructed; true if any one of the three permission
     * checks passes.
     */
    override val hasContinuousRecordingOrSvr: Boolean =
        msaManager.hasSufficientPermissions(ViewSvrClipsReadPermissionChecker()) ||
                msaManager.hasSufficientPermissions(GetCloudRecordingDevicesPermissionChecker()) ||
                msaManager.hasSufficientPermissions(ViewFootageFromSdReadPermissionChecker())

    /**
     * Clears the scheduled flag before fetching so the next response can queue another poll; if
     * client is null the fetch is skipped but the flag still ends up cleared.
     */
    private val updateAssessmentInfoRunnable = Runnable {
        AlarmModeHelperImpl.isRequestScheduled = false
        client?.getAlarmAssessmentInfo(mAlarmApplication.selectedCustomerId)
    }

    override fun createClient(): AlarmAssessmentClient {
        return AlarmAssessmentClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Uses only the cached response, and only when hasDataForCard is true for its info; otherwise
     * nothing changes until onUpdate delivers a response.
     */
    override fun doRefreshCalled() {
        val cachedItem =
            mAlarmApplication.getCachedResponse(GetAlarmAssessmentInfoResponse::class.java)
        if (cachedItem?.alarmAssessmentInfo?.let { AlarmModeHelperImpl.run { it.hasDataForCard() } } == true) {
            handleResponse(cachedItem)
        }
    }

    /**
     * Casts with as, so any response that is not a GetAlarmAssessmentInfoResponse throws
     * ClassCastException here.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, extraData: Bundle?) {
        handleResponse(response as GetAlarmAssessmentInfoResponse)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Runs after super.onViewCreated, so a usable cached response is shown as soon as the view
        // exists.
        doRefreshCalled()
    }

    private fun handleResponse(response: GetAlarmAssessmentInfoResponse) {
        // A response with null info is ignored and the card is left as it was.
        response.alarmAssessmentInfo?.let(::setupCardSections)
    }

    private fun setupCardSections(info: AlarmAssessmentInfo) {
        // The first flags seen are kept and later responses never replace them; showActionSheet
        // reads this value.
        if (AlarmModeHelperImpl.activityFlags == null) {
            AlarmModeHelperImpl.activityFlags = info.activityFlags
        }

        // Returns before updatePendingUploads, so no poll is scheduled while the app is not in
        // alarm.
        if (!mAlarmApplication.isInAlarm) {
            view?.removeCard()
            return
        }

        updatePendingUploads(info.eventHistoryItems)
        view?.apply {
            // An empty list hides the event history; otherwise the events are shown, along with
            // whether a verbal verification code is non-empty.
            info.eventHistoryItems.takeIf { it.isNotEmpty() }?.let { events ->
                showEvents(events, info.verbalVerificationCode.isNotEmpty())
                setUpViewMoreButton(events.size)
            } ?: hideEventHistory()

            // Built from the full event list, independent of the ten-row limit of the event
            // adapter.
            val thumbs = getThumbnailList(info.eventHistoryItems)
            if (thumbs.isNotEmpty()) showThumbnails(thumbs)
            else hideThumbnails()

            // Tests isNotBlank, while the showEvents call above tests isNotEmpty, so a code of
            // only spaces counts there but hides this section.
            if (info.verbalVerificationCode.isNotBlank()) showVerbalVerification(info.verbalVerificationCode)
            else hideVerbalVerification()
        }
    }

    /**
     * Each pending-upload event in the response that has a date removes the matching entry from
     * AlarmModeHelperImpl's pending uploads.
     */
    private fun updatePendingUploads(list: List<EventHistoryItem>) {
        list.forEach { item ->
            if (item.eventTypeId.isPendingUploadEvent())
                item.eventDate?.let { AlarmModeHelperImpl.removePendingUpload(it) }
        }

        // Pending uploads dated more than 180 seconds before now are dropped, so an upload that
        // never reports back stops the polling.
        val currentTimeMillis = BaseDateUtils.getCurrentTimeUtc().time
        // If now is 1,000,000 ms, the cutoff is 1,000,000 − 180,000 = 820,000 ms.
        AlarmModeHelperImpl.clearUploadsBefore(currentTimeMillis - TimeUnit.SECONDS.toMillis(180))

        // The flag keeps at most one runnable queued; with uploads still pending, another fetch
        // runs 15,000 ms later and repeats this check.
        if (!AlarmModeHelperImpl.isRequestScheduled && AlarmModeHelperImpl.hasPendingUploads()) {
            AlarmModeHelperImpl.isRequestScheduled = true
            mAlarmApplication.postDelayed(updateAssessmentInfoRunnable, TimeUnit.SECONDS.toMillis(15))
        }
    }

    /**
     * Keeps items that have a non-blank thumbnail URL, or that have type 99, are not deleted and
     * the user holds image sensor read permission; the permission is checked per item. The result
     * is sorted by EventHistoryItem's own ordering, largest first.
     */
    private fun getThumbnailList(list: List<EventHistoryItem>): List<EventHistoryItem> {
        return list
            .filter {
                (!it.thumbnailUrl.isNullOrBlank()) ||
                        (it.eventTypeId == 99
                                && mMsaManager.hasSufficientPermissions(ImageSensorReadPermissionChecker()) && !it.isDeleted)
            }
            .sortedByDescending { it }
    }

    private fun setUpViewMoreButton(size: Int) {
        view?.apply {
            // Shown only above 10 events, the same count at which
            // AlarmAssessmentRecentEventsAdapter stops adding rows.
            if (size > 10) showViewMoreButton()
            else hideViewMoreButton()
        }
    }

    /**
     * Drops the cached event history response and resets the saved filters before launching
     * history, so the history screen does not reuse a cached result or earlier filters.
     */
    override fun onViewMoreClicked() {
        mAlarmApplication.clearCachedResponse(GetEventHistoryV2ActivityResponse::class.java)
        activityHistoryFiltersPreferencesAdapter.apply {
            setAllItemsExpanded(true)
            clearEventTypes()
            if (Utils.isActivityFiltersV2Enabled()) clearFilterEnhancementList()
            clearDateRange()
        }
        view?.launchHistory()
    }

    override fun showActionSheet(eventHistoryItem: EventHistoryItem, url: ImageUrl?) {
        // Uses default ActivityFlags when none have been stored yet.
        view?.showActionSheet(
            TimelineActionSheetParams(
                eventHistoryItem,
                url,
                AlarmModeHelperImpl.activityFlags ?: ActivityFlags()
            )
        )
    }

    override fun onDestroy() {
        // Without resetting the flag it would stay true after the runnable is cancelled, and no
        // later response could schedule a poll.
        mAlarmApplication.removeCallbacks(updateAssessmentInfoRunnable)
        AlarmModeHelperImpl.isRequestScheduled = false
        super.onDestroy()
    }

    companion object

}
