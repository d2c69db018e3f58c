package com.lorvirio.alarmmobile.android.feature.video.savedclips.client

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.businessobject.ClipQualityFeedbackEnum
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.VideoEventTypeFilterEnum
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * The saved clips screen's requests: protect, delete and donate clips, the filter options, the
 * donation terms, and a clip's address and download. Replies come back through the client listener.
 */
interface SavedClipsVideoClient : AlarmClient {
    fun doProtectSavedClipsRequest(customerId: Int, clipIds: Set<Long>, protect: Boolean, extras: Bundle)
    fun doDeleteSavedClipsRequest(customerId: Int, selectedClipsIds: Set<Long>)
    fun doDonateSavedClipsRequest(
        customerId: Int,
        clipIds: Set<Long>,
        clipQualityFeedback: ClipQualityFeedbackEnum,
        clipQualityComments: String,
        extras: Bundle
    )
    fun doGetSavedClipsHistoryFiltersRequest(customerId: Int, clipTypeFilter: VideoEventTypeFilterEnum)
    fun doGetVATermsAndConditionsRequest(customerId: Int)
    fun doGetSavedClipUrlRequest(customerId: Int, clipId: Long)
    fun doDownloadSavedClipRequest(customerId: Int, savedClipUrl: String)
}
