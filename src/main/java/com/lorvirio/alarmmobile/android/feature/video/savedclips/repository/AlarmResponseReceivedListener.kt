package com.lorvirio.alarmmobile.android.feature.video.savedclips.repository

import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClip
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

/**
 * Event listener for Alarm SavedClips Repository responses
 */
interface AlarmResponseReceivedListener {
    /**
     * Triggered when no network connection was observed when making a SavedClips Alarm Request
     *
     * @param request The request that was attempted
     */
    fun onNoInternetConnection(request: BaseRequest<*>)

    /**
     * Triggered when a SavedClips Alarm request was received
     *
     * @param savedClips Items received from server for an Alarm SavedClips request
     */
    fun onSavedClipsHistoryResponseReceived(savedClips: List<BaseSavedClip>)
}
