/*
 * Queues a request for the saved-clips history of the customer selected in the application, and
 * attaches the chosen clip filter type as an int extra in a Bundle. isUpdateRelevant accepts only
 * update strings that equal that request's canonical class name.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.client

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsFilter
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.VideoEventTypeFilterEnum
import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.request.GetSavedClipsHistoryRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class AlarmRepositorySavedClipsVideoClientImpl
    (application: AlarmApplication, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener)
    : AlarmClientImpl(application, requestProcessor, listener), AlarmRepositorySavedClipsVideoClient {

    companion object {}

    // The customer id always comes from mAlarmApplication.selectedCustomerId, not from the caller.
    // Only the enum's int value goes into the extra, so anything reading it needs the same key and
    // int type.
    override fun doGetSavedClipsHistoryRequest(selectedFilters: SavedClipsFilter, clipFilterType: VideoEventTypeFilterEnum) {
        val getClipsHistoryRequest = GetSavedClipsHistoryRequest(mAlarmApplication.selectedCustomerId, selectedFilters)

        val extra = Bundle()
        extra.putInt("alarm_repository_clip_filter_type", clipFilterType.value)

        queueBaseModelRequest(getClipsHistoryRequest, extra)
    }

    // This is plain string equality, so a null update or any other class name returns false.
    override fun isUpdateRelevant(update: String?): Boolean {
        return update == GetSavedClipsHistoryRequest::class.java.canonicalName
    }
}
