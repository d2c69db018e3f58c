package com.lorvirio.alarmmobile.android.feature.video.sdm

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel

/**
 * The Nest (Google Smart Device Management) API calls of a live Nest camera: its traits, and the
 * WebRTC stream and talkback sessions. Replies come back to the client's listener.
 */
interface NestApiClient {
    fun doGetDeviceTraits(camera: CameraMemberModel)
    fun doGenerateWebRTCStreamRequest(camera: CameraMemberModel, sdpOffer: String)
    fun doStopWebRTCStreamRequest(camera: CameraMemberModel, mediaSessionId: String?)
    fun doStartTalkBackRequest(camera: CameraMemberModel, mediaSessionId: String?)
    fun doStopTalkBackRequest(camera: CameraMemberModel, mediaSessionId: String?)
}
