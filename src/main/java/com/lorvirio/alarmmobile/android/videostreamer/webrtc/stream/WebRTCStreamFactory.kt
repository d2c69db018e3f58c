/*
 * Builds the two kinds of WebRTC stream from their parameters and peer connection client; only the
 * signaled kind also takes a signaling server client and a main-thread handler.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream

import android.os.Handler
import android.os.Looper
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer.ADCPeerConnectionClient
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer.NestPeerConnectionClient
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.SignalingServerClientImpl

/**
 * Builds the WebRTC streams: one signaled through the app's signaling server, or one negotiated
 * through the web service.
 */
object WebRTCStreamFactory {

    /**
     * Each call makes a new Handler on the main looper, so whatever the stream posts through it
     * runs on the main thread, whichever thread called this.
     */
    fun createADCWebRTCStream(
        parameters: WebRTCStreamParameters,
        client: ADCPeerConnectionClient,
        signalingServerClient: SignalingServerClientImpl
    ): WebRTCStream = ADCWebRTCStream(parameters, client, signalingServerClient, Handler(Looper.getMainLooper()))

    /**
     * Declared to return NestWebRTCStream rather than WebRTCStream, so callers get the concrete
     * type.
     */
    fun createNestWebRTCStream(parameters: WebRTCStreamParameters, client: NestPeerConnectionClient): NestWebRTCStream =
        NestWebRTCStream(parameters, client)
}
