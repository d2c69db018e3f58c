package com.lorvirio.alarmmobile.android.feature.video.sdm

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel

/**
 * Hears a Nest camera's clip event history arrive.
 */
interface NestSavedClipsClientListener : BaseNestApiClientListener {
    fun onSavedClipsHistoryReceived(camera: CameraMemberModel, response: ClipEventHistoryTraits.ClipEventHistoryResponse.Results)
}
