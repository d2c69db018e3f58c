package com.lorvirio.alarmmobile.android.feature.video.savedclips.repository

import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClip
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

/**
 * Event listener for events triggered by RepositoryManagerImpl
 */
interface RepositoryManagerResponseListener {
    /**
     * Triggered when no network connection was observed when using the RepositoryManager
     *
     * @param request Request that was attempted
     */
    fun onNoInternetConnection(request: BaseRequest<*>)

    /**
     * Triggered when all saved clip history responses received
     *
     * @param savedClips Items that were received from all saved clip repositories
     */
    fun onSavedClipsResponseComplete(savedClips: List<BaseSavedClip>)
}
