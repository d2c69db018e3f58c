package com.lorvirio.alarmmobile.android.feature.video.savedclips.repository

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.common.repository.BaseVideoRepositoryImpl
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsFilter
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.VideoEventTypeFilterEnum
import com.lorvirio.alarmmobile.android.feature.video.savedclips.client.AlarmRepositorySavedClipsVideoClient
import com.lorvirio.alarmmobile.android.feature.video.savedclips.client.AlarmRepositorySavedClipsVideoClientImpl
import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.request.GetSavedClipsHistoryRequest
import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response.GetSavedClipsHistoryResponse
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Repository Layer for Requesting and Retrieving Saved Clips Video History for Non-Nest Devices
 *
 * @param alarmApplication Contains alarm cache
 * @param clipFilterType The type of clip filter to make for this repository impl
 */
class AlarmSavedClipsVideoRepositoryImpl(private val alarmApplication: AlarmApplication, private val clipFilterType: VideoEventTypeFilterEnum, private val alarmResponseReceivedListener: AlarmResponseReceivedListener) : BaseVideoRepositoryImpl<AlarmRepositorySavedClipsVideoClient>(), BaseSavedClipsVideoRepository {

    /**
     * @return New instance of AlarmRepositorySavedClipsVideoClientImpl
     */
    override fun createClient(): AlarmRepositorySavedClipsVideoClient {
        // The repository passes itself as the client's listener, so client results come back
        // through onUpdate and onNoConnection below.
        return AlarmRepositorySavedClipsVideoClientImpl(alarmApplication, RequestProcessor(), this)
    }

    /**
     * Makes a request for a range of clips based on a filter.
     *
     * @param savedClipsFilter Filter that represents the filter range requested for the saved clips.
     */
    override fun getSavedClips(savedClipsFilter: SavedClipsFilter) {
        // Sends this repository's own filter type; onUpdate compares the response bundle against
        // this same value.
        client.doGetSavedClipsHistoryRequest(savedClipsFilter, clipFilterType)
    }

    /**
     * Handles any base responses that are responsed from the client
     *
     * @param response Base response
     * @param bundle Bundle that represents the state information associated with this response
     */
    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        when (response) {
            is GetSavedClipsHistoryResponse -> {
                // A null bundle gives null and the response is dropped. A bundle without the key
                // falls back to ALL_DEVICES, so only an ALL_DEVICES repository accepts it.
                val clipFilterType = bundle?.getInt("alarm_repository_clip_filter_type", VideoEventTypeFilterEnum.ALL_DEVICES.value)
                // this. reads the constructor property, which the local above shadows.
                val initialClipFilterType = this.clipFilterType.value

                if (clipFilterType != null && initialClipFilterType == clipFilterType) {
                    //Only handle responses from the client that match the clipFilterType from the creation of this object
                    handleSavedClipsHistoryResponse(response)
                }
            }
        }
    }

    /**
     * Handles a saved clips history response
     *
     * @param response Response from the client
     */
    private fun handleSavedClipsHistoryResponse(response: GetSavedClipsHistoryResponse) {
        // The list is forwarded as the response holds it; no filtering happens at this layer.
        alarmResponseReceivedListener.onSavedClipsHistoryResponseReceived(response.savedClipsHistoryItems)
    }

    /**
     * Handles requests that cannot be completed due to no network connection
     *
     * @param request Request that was attempted
     */
    override fun <T : BaseRequest<*>> onNoConnection(request: T) {
        // Only saved clips history requests are reported; any other request type is ignored here.
        when (request) {
            is GetSavedClipsHistoryRequest -> {
                alarmResponseReceivedListener.onNoInternetConnection(request)
            }
        }
    }
}
