package com.lorvirio.alarmmobile.android.feature.video.savedclips.repository

import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClip
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

/**
 * Hears how fetching the Nest clips ended: the clips (and whether more remain), no connection, a
 * Nest error, or an account without Nest.
 */
interface NestResponseReceivedListener {
    fun onNestSavedClipsResponseReceived(nestSavedClips: List<SavedClip>, hasMore: Boolean)
    fun onNoInternetConnection(request: BaseRequest<*>)
    fun onNestRequestError()
    fun onNonNestAccount()
}
