/*
 * Callbacks for a live Nest camera: connectivity, the WebRTC stream's answer and its extension,
 * with errors inherited from the base listener.
 */
package com.lorvirio.alarmmobile.android.feature.video.sdm

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel

/**
 * Hears the Nest API replies of a live Nest camera stream.
 */
interface NestStreamApiClientListener : BaseNestApiClientListener {
    /**
     * NestApiClientImpl calls this with OFFLINE and false for every traits request.
     */
    fun onNestConnectivityStatusResponse(camera: CameraMemberModel, connectivityStatus: DeviceTrait.ConnectivityStatusEnum, enabled: Boolean)
    fun onGenerateWebRTCStreamResponse(camera: CameraMemberModel, answer: String, mediaSessionId: String, expirationTime: String)
    fun onExtendWebRTCStreamResponse(camera: CameraMemberModel, mediaSessionId: String, expirationTime: String)
}
