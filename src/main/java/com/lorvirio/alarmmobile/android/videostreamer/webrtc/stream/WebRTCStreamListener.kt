package com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream

import org.webrtc.SessionDescription

/**
 * Receives the offer a stream made, to send to the web service.
 */
interface WebRTCStreamListener {

    fun onSDPOffer(sessionDescription: SessionDescription)
}
