package com.lorvirio.alarmmobile.android.feature.video.live.model

import com.lorvirio.alarmmobile.android.videostreamer.StreamSource
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream.NestWebRTCStreamSource
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream.WebRTCStreamListener
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream.WebRTCStreamSource
import org.webrtc.SessionDescription
import org.webrtc.VideoSink

/**
 * The player of a WebRTC stream, which adds the WebRTC stream's own calls: its video sink, its
 * offer listener and, for a Nest stream, the SDP answer.
 */
class PersistentWebRTCStreamPlayer : PersistentStreamPlayer() {

    /**
     * The WebRTC stream played, looking through players it was handed over in.
     */
    private fun webRTCStream(): WebRTCStreamSource? {
        var source: StreamSource = getStreamSource()
        while (source is PersistentStreamPlayer) {
            source = source.getStreamSource()
        }
        return source as? WebRTCStreamSource
    }

    fun setVideoSink(videoSink: VideoSink?) {
        webRTCStream()?.setVideoSink(videoSink)
    }

    fun setWebRTCStreamListener(listener: WebRTCStreamListener) {
        webRTCStream()?.setWebRTCStreamListener(listener)
    }

    /**
     * Only a Nest stream takes an answer from the app; other streams get theirs from signaling.
     */
    fun setSDPAnswer(answer: SessionDescription) {
        (webRTCStream() as? NestWebRTCStreamSource)?.setSDPAnswer(answer)
    }
}
