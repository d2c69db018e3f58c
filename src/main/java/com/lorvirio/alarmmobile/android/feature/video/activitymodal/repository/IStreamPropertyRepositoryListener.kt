/*
 * Carries a properties load's outcome back to its caller: stream or playback properties on
 * success, a bare error call, or the request that met no connection.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.repository

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.IStreamProperties
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

/**
 * Receives StreamPropertiesRepository's results: stream and playback properties, errors and lost
 * connections.
 */
interface IStreamPropertyRepositoryListener {
    fun onStreamPropertiesRequestError()
    fun onStreamPropertiesLoaded(streamProperties: IStreamProperties)
    fun onPlaybackPropertiesLoaded(playbackProperties: CameraPlaybackProperties)
    /**
     * T keeps the caller's own request type, and may be nullable.
     */
    fun <T : BaseRequest<*>?> onNoConnection(request: T)
}
