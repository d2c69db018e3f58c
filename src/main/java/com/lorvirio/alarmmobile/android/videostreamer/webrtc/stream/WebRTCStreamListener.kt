package com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream

import com.lorvirio.alarmmobile.android.videostreamer.StreamListener

import org.webrtc.SessionDescription

/**
 * Receives the offer a stream made, to send to the web service, besides the stream's own events.
 */
interface WebRTCStreamListener : StreamListener {

    fun onSDPOffer(sessionDescription: SessionDescription)
}
