/*
 * Turns activity history calls into web requests and queues them for the selected customer. Event
 * history requests and filter requests are built by two cache helpers, each taken from a supplied
 * Lazy only when first used. The additional event history, quick filter and categorized filter
 * requests are built here. Quick filter and categorized filter requests are queued only when their
 * feature checks pass. isUpdateRelevant decides which request names this client counts as
 * relevant, checking its own list before asking either helper.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.client

import android.os.Bundle

import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.activityhistory.helper.EventHistoryCacheHelper
import com.lorvirio.alarmmobile.android.feature.activityhistory.helper.EventHistoryFiltersCacheHelper
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.CreateQuickFilterRequest
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.DeleteQuickFilterRequest
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EditQuickFilterRequest
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventHistoryRequestParams
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventRequestSourceEnum
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetCategorizedActivityFiltersRequest
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2AdditionalRequest
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.QuickFilterListRequest
import com.lorvirio.alarmmobile.android.feature.commandtimeout.webservice.request.CancelCommandRequest
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request.ImageSensorUploadRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Eventhistoryclientimpl which defines the client methods for requests.
 */
class ActivityHistoryClientImpl(application: AlarmApplication,
                                requestProcessor: IRequestProcessor,
                                listener: AlarmClient.AlarmClientListener,
                                lazyEventHistoryCacheHelper: Lazy<EventHistoryCacheHelper>,
                                lazyEventHistoryFiltersCacheHelper: Lazy<EventHistoryFiltersCacheHelper>) :
        AlarmClientImpl(application, requestProcessor, listener), ActivityHistoryClient {

    companion object

    /**
     * Helper class for building and handling responses for event history.
     */
    private val eventHistoryCacheHelper by lazy {
        // Read through a by-lazy delegate, so the supplied Lazy is resolved on first access of
        // this property, not when the client is constructed.
        lazyEventHistoryCacheHelper.value
    }

    /**
     * Same deferral as above: the filters helper is not resolved until a filters request or a
     * relevance check reaches it.
     */
    private val eventHistoryFiltersCacheHelper by lazy {
        lazyEventHistoryFiltersCacheHelper.value
    }

    override fun doGetEventHistoryFiltersRequest(refresh: Boolean) {
        // The refresh flag goes straight into the helper's builder along with the selected
        // customer id, and EVENT_HISTORY is passed as the request source.
        val request = eventHistoryFiltersCacheHelper.buildGetEventHistoryFiltersRequest(mAlarmApplication.selectedCustomerId,
                EventRequestSourceEnum.EVENT_HISTORY, refresh)
        queueBaseModelRequest(request)
    }

    override fun doGetEventHistoryV2Request(params: EventHistoryRequestParams) {
        // Built by the cache helper rather than constructed here, unlike the additional request
        // below, which bypasses the helper.
        val request = eventHistoryCacheHelper.buildGetEventHistoryV2Request(params)
        queueBaseModelRequest(request)
    }

    override fun doGetEventHistoryV2AdditionalRequest(params: EventHistoryRequestParams) {
        val request = GetEventHistoryV2AdditionalRequest(params)
        // The ordering is sent as an extra beside the request under OLDEST_FIRST; for example,
        // orderByOldestFirst = true puts true under that key.
        val putExtras = Bundle()
        putExtras.putBoolean("OLDEST_FIRST", params.orderByOldestFirst)
        queueBaseModelRequest(request, putExtras)
    }

    override fun doQuickFilterListRequest() {
        // When this debug flag is off, nothing is queued and the call returns silently.
        if (DebugFeatureFlags.showActivityQuickFilters) {
            val quickFilterListRequest = QuickFilterListRequest(mAlarmApplication.selectedCustomerId)
            queueBaseModelRequest(quickFilterListRequest)
        }
    }

    override fun doGetCategorizedActivityFiltersRequest() {
        // Same pattern: unless activity filters V2 are enabled, this call queues nothing.
        if (Utils.isActivityFiltersV2Enabled()) {
            queueBaseModelRequest(GetCategorizedActivityFiltersRequest(mAlarmApplication.selectedCustomerId))
        }
    }

    /**
     * Matches by canonical class name and stops at the first match. For example,
     * QuickFilterListRequest's name returns true without consulting either helper or forcing its
     * lazy creation. Only names outside this list reach the helpers, which are created at that
     * point if not yet used.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean {
        return (requestName == GetCategorizedActivityFiltersRequest::class.java.canonicalName
                || requestName == GetEventHistoryV2AdditionalRequest::class.java.canonicalName
                || requestName == CancelCommandRequest::class.java.canonicalName
                || requestName == ImageSensorUploadRequest::class.java.canonicalName
                || requestName == QuickFilterListRequest::class.java.canonicalName
                || requestName == ImageSensorUploadRequest::class.java.canonicalName
                || requestName == CreateQuickFilterRequest::class.java.canonicalName
                || requestName == EditQuickFilterRequest::class.java.canonicalName
                || requestName == DeleteQuickFilterRequest::class.java.canonicalName
                || eventHistoryCacheHelper.isUpdateRelevant(requestName)
                || eventHistoryFiltersCacheHelper.isUpdateRelevant(requestName))
    }
}
