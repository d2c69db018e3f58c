package com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream

import org.webrtc.SessionDescription

/**
 * A WebRTC stream that offers first and is given the web service's answer.
 */
interface NestWebRTCStreamSource : WebRTCStreamSource {

    fun setSDPAnswer(answer: SessionDescription)
}
