package com.lorvirio.alarmmobile.android.feature.video.savedclips.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Asks for the camera and doorbell lists the Nest clips are searched by; the replies come back
 * through the client listener, marked as asked for by the Nest repository.
 */
interface NestRepositorySavedClipsVideoClient : AlarmClient {
    fun doGetCameraListRequest()
    fun doGetDoorbellListRequest()
}
