/*
 * Wraps each saved-clip operation in its own request object and queues it through the inherited
 * queueBaseModelRequest: protect, delete, donate, history-filter lookup, terms lookup, clip URL
 * lookup and download. Unlike the repository clients, every method takes the customer id as a
 * parameter instead of reading the selected customer. Caller extras travel only with the protect
 * and donate requests; the others are queued without a Bundle. isUpdateRelevant checks incoming
 * update strings against a fixed list of the seven request class names.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.client

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.video.businessobject.ClipQualityFeedbackEnum
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.VideoEventTypeFilterEnum
import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.request.DonateSavedClipsRequestV2
import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.request.GetSavedClipUrlRequest
import com.lorvirio.alarmmobile.android.feature.video.webservice.request.DeleteSavedClipsRequest
import com.lorvirio.alarmmobile.android.feature.video.webservice.request.DownloadSavedClipRequest
import com.lorvirio.alarmmobile.android.feature.video.webservice.request.GetSavedClipsHistoryFiltersRequest
import com.lorvirio.alarmmobile.android.feature.video.webservice.request.GetVATermsAndConditionsRequest
import com.lorvirio.alarmmobile.android.feature.video.webservice.request.ProtectSavedClipsRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class SavedClipsVideoClientImpl(application: AlarmApplication, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener)
    : AlarmClientImpl(application, requestProcessor, listener), SavedClipsVideoClient {

    /**
     * Must name every request class this client queues. If a new request is added below without
     * its name here, isUpdateRelevant returns false for its updates.
     */
    private val relevantRequests =
        listOf(
            ProtectSavedClipsRequest::class.java.canonicalName,
            DeleteSavedClipsRequest::class.java.canonicalName,
            DonateSavedClipsRequestV2::class.java.canonicalName,
            GetSavedClipsHistoryFiltersRequest::class.java.canonicalName,
            GetSavedClipUrlRequest::class.java.canonicalName,
            DownloadSavedClipRequest::class.java.canonicalName,
            GetVATermsAndConditionsRequest::class.java.canonicalName
        )

    /**
     * The caller's extras Bundle is queued with the request as given, so whatever the caller puts
     * there goes along with it.
     */
    override fun doProtectSavedClipsRequest(customerId: Int, clipIds: Set<Long>, protect: Boolean, extras: Bundle) {
        queueBaseModelRequest(ProtectSavedClipsRequest(customerId, clipIds, protect), extras)
    }

    override fun doDeleteSavedClipsRequest(customerId: Int, selectedClipsIds: Set<Long>) {
        queueBaseModelRequest(DeleteSavedClipsRequest(customerId, selectedClipsIds))
    }

    /**
     * The donate call sends the feedback enum and the free-text comments together with the clip
     * ids, and also passes the caller's extras.
     */
    override fun doDonateSavedClipsRequest(
        customerId: Int,
        clipIds: Set<Long>,
        clipQualityFeedback: ClipQualityFeedbackEnum,
        clipQualityComments: String,
        extras: Bundle
    ) {
        queueBaseModelRequest(DonateSavedClipsRequestV2(customerId, clipIds, clipQualityFeedback, clipQualityComments), extras)
    }

    /**
     * Only the filter enum's int value is sent, not the enum itself.
     */
    override fun doGetSavedClipsHistoryFiltersRequest(customerId: Int, clipTypeFilter: VideoEventTypeFilterEnum) {
        queueBaseModelRequest(GetSavedClipsHistoryFiltersRequest(customerId, clipTypeFilter.value))
    }

    override fun doGetVATermsAndConditionsRequest(customerId: Int) {
        queueBaseModelRequest(GetVATermsAndConditionsRequest(customerId))
    }

    override fun doGetSavedClipUrlRequest(customerId: Int, clipId: Long) {
        queueBaseModelRequest(GetSavedClipUrlRequest(customerId, clipId))
    }

    /**
     * The request constructor takes the URL before the customer id, the reverse of this method's
     * parameter order.
     */
    override fun doDownloadSavedClipRequest(customerId: Int, savedClipUrl: String) {
        queueBaseModelRequest(DownloadSavedClipRequest(savedClipUrl, customerId))
    }

    /**
     * A null update matches none of the listed names, so it yields false.
     */
    override fun isUpdateRelevant(update: String?) = relevantRequests.contains(update)
}
