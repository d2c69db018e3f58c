package com.lorvirio.alarmmobile.android.feature.video.sdm

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel

/**
 * Hears the Nest (Google Smart Device Management) API fail for a camera, with the API's error code.
 */
interface BaseNestApiClientListener {
    fun onNestErrorReceived(camera: CameraMemberModel, errorCode: Int)
}
